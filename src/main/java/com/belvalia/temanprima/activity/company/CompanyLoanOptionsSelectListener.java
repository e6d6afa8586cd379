package com.belvalia.temanprima.activity.company;

import app.adapter.AmountAdapter;

/**
 * The amount adapter's listener; AmountClickListener reaches the options screen through it.
 */
public final class CompanyLoanOptionsSelectListener implements AmountAdapter.AmountSelectListener {
    public final CompanyLoanOptionsActivity activity;

    public CompanyLoanOptionsSelectListener(CompanyLoanOptionsActivity activity) {
        this.activity = activity;
    }
}
