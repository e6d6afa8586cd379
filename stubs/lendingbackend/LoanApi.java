/*
 * Part of a small working stand-in for the lending backend, which cannot be had here (see
 * LendingBackend). This file answers the loan paths: loan options, the personal and
 * company applications (orders with fee, received amount and repayment plan computed from amount,
 * term and rate), order history and detail, payment codes, extension, returned orders, and the
 * payment provider's notice that settles a payment code.
 */
package lendingbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import lendingbackend.LendingBackend.ApiError;
import lendingbackend.LendingBackend.Call;
import lendingbackend.Model.Order;
import lendingbackend.Model.Stage;
import lendingbackend.Model.User;

final class LoanApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final LendingBackend backend;
    private final Model.State state;

    LoanApi(LendingBackend backend) {
        this.backend = backend;
        this.state = backend.state;
    }

    void register() {
        backend.route("/user/get_history_orders", true, this::history);
        backend.route("/user/upload_bank_account", true, this::changeBank);
        backend.route("/loan/get_loan_options", true, this::loanOptions);
        backend.route("/loan/get_apply_page_data", true, c -> applyPage(c.user, draft(c)));
        backend.route("/loan/apply_loan", true, c -> apply(c.user, draft(c)));
        backend.route("/loan/get_loan_detail_info", true, this::detail);
        backend.route("/loan/get_repayment_plan", true, c -> LendingBackend.obj("repay_plan_list", plan(order(c))));
        backend.route("/loan/get_repay_bank_list", true, this::channels);
        backend.route("/loan/get_repayment_data", true, c -> repayData(c, "1".equals(c.s("stage_repay"))));
        backend.route("/loan/get_postponement_confirm_data", true, c -> extensionTerms(extendable(c)));
        backend.route("/loan/get_postponement_page_data", true, this::extensionCode);
        backend.route("/loan/update_goback_order_status", true, this::goBackDone);
        backend.route("/company/get_company_loan_option", true, this::companyOptions);
        backend.route("/company/get_company_apply_page_data", true, c -> companyPage(c.user, companyDraft(c)));
        backend.route("/company/get_company_loan_apply_repayment_plan", true, c -> plan(companyDraft(c)));
        backend.route("/company/company_apply_loan", true, c -> apply(c.user, companyDraft(c)));
        backend.route("/company/get_repayment_plan", true, c -> LendingBackend.obj("repay_plan_list", plan(order(c))));
        backend.route("/company/get_company_repayment_data", true, c -> repayData(c, true));
        backend.route("/callback/va_paid", false, this::paid);
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new ApiError(1001, msg);
        }
    }

    private static long ceil(double v) {
        return (long) Math.ceil(v);
    }

    private static long amount(Call c, String key) {
        try {
            return Long.parseLong(c.need(key));
        } catch (NumberFormatException e) {
            throw new ApiError(1001, "The amount must be a whole number");
        }
    }

    private static String name(Map<String, String> identity) {
        return identity == null ? "" : identity.get("first_name") + " " + identity.get("last_name");
    }

    // ---- options and drafts ----------------------------------------------------------------

    private static boolean selectable(User u, Seed.LoanOption o) {
        return !o.needsRepaidLoan() || u.hasRepaid("0");
    }

    private JsonElement loanOptions(Call c) {
        String flow = "driver".equals(c.s("apply_type")) ? "driver" : "normal";
        JsonArray list = new JsonArray();
        for (Seed.LoanOption o : Seed.LOAN_OPTIONS) {
            if (o.flow().equals(flow)) {
                list.add(LendingBackend.obj("is_selective", selectable(c.user, o) ? 1 : 0, "loan_option_id", o.id(),
                        "option_period", o.days(), "period_unit", "days", "option_min_value", o.min(),
                        "option_max_value", o.max(), "service_fee_rate", o.rate(), "interest_calculate_method", o.method(),
                        "interest_rate", o.interestRate(), "rate", o.rate(), "remind_tip", "You receive Rp ",
                        "repay_stage", o.stages()));
            }
        }
        JsonArray uses = new JsonArray();
        Seed.LOAN_USES.forEach(uses::add);
        return LendingBackend.obj("option_list", list, "use_list", uses);
    }

    /** A personal order from the request, not yet saved, scheduled from today. */
    private Order draft(Call c) {
        String flow = "driver".equals(c.s("apply_type")) ? "driver" : "normal";
        Seed.LoanOption o = Seed.loanOption(c.need("loan_option_id"));
        check(o != null && o.flow().equals(flow), "Unknown loan option");
        check(selectable(c.user, o), "This loan option opens after your first repaid loan");
        long amount = amount(c, "apply_amount");
        check(amount >= o.min() && amount <= o.max() && (amount - o.min()) % 100000 == 0,
                "The amount must be Rp " + o.min() + " - " + o.max() + " in steps of Rp 100000");
        Order d = new Order();
        d.type = "0";
        d.flow = flow;
        d.optionId = o.id();
        d.amount = amount;
        d.period = o.days();
        d.stageCount = o.stages();
        // The same sums LoanInfoSubmitActivity shows: fee = ceil(amount x days x rate) or ceil(amount x rate).
        d.fee = "day".equals(o.method()) ? ceil((double) (amount * o.days()) * Double.parseDouble(o.rate()))
                : ceil(amount * Double.parseDouble(o.rate()));
        d.interestTotal = ceil((double) (amount * o.days()) * Double.parseDouble(o.interestRate()));
        String use = c.s("loan_use");
        d.loanUse = Seed.LOAN_USES.contains(use) ? use : use.matches("\\d+") && Integer.parseInt(use) < Seed.LOAN_USES.size()
                ? Seed.LOAN_USES.get(Integer.parseInt(use)) : Seed.LOAN_USES.get(0);
        d.schedule(Model.today());
        return d;
    }

    private static boolean companySelectable(User u, int months, long amount) {
        boolean repaid = u.hasRepaid("1");
        return (repaid || months <= Seed.COMPANY_FIRST_MONTHS) && (repaid || amount <= Seed.COMPANY_FIRST_LIMIT);
    }

    private JsonElement companyOptions(Call c) {
        JsonArray list = new JsonArray();
        for (int months : Seed.COMPANY_MONTHS) {
            JsonArray amounts = new JsonArray();
            for (int i = 0; i < Seed.COMPANY_AMOUNTS.length; i++) {
                long a = Seed.COMPANY_AMOUNTS[i];
                amounts.add(LendingBackend.obj("option_amount", a, "option_id", months * 100 + i + 1,
                        "optional", companySelectable(c.user, months, a)));
            }
            list.add(LendingBackend.obj("option_period", months, "optional",
                    companySelectable(c.user, months, Seed.COMPANY_AMOUNTS[0]), "option_list", amounts));
        }
        return list;
    }

    private Order companyDraft(Call c) {
        int id;
        int months;
        try {
            id = Integer.parseInt(c.need("option_id"));
            months = Integer.parseInt(c.need("option_period"));
        } catch (NumberFormatException e) {
            throw new ApiError(1001, "Unknown loan option");
        }
        int index = id % 100 - 1;
        check(id / 100 == months && index >= 0 && index < Seed.COMPANY_AMOUNTS.length
                && java.util.Arrays.stream(Seed.COMPANY_MONTHS).anyMatch(m -> m == months), "Unknown loan option");
        long amount = Seed.COMPANY_AMOUNTS[index];
        check(companySelectable(c.user, months, amount), "This option opens after your first repaid company loan");
        Order d = new Order();
        d.type = "1";
        d.flow = "company";
        d.optionId = String.valueOf(id);
        d.amount = amount;
        d.period = months;
        d.stageCount = months;
        d.fee = ceil(amount * Seed.COMPANY_FEE_RATE);
        d.interestTotal = ceil(amount * Seed.COMPANY_MONTHLY_RATE) * months;
        d.loanUse = "Business capital";
        d.schedule(Model.today());
        return d;
    }

    private JsonElement applyPage(User u, Order d) {
        check(UserApi.complete(u, d.flow), "Please complete your verification first");
        Map<String, String> id = u.record(d.flow, "identity_auth");
        JsonArray plan = new JsonArray();
        for (Stage s : d.stages) {
            plan.add(LendingBackend.obj("repay_date", s.due.toString(), "repay_amount", s.outstanding(),
                    "repay_stage", s.no + "/" + d.stageCount));
        }
        // A user who never had an order goes to the data sources first, until one of them is FINISHED.
        boolean newGuest = u.orders.isEmpty() && !u.dataSources.containsValue("FINISHED");
        return LendingBackend.obj("new_guest_switch", newGuest ? "1" : "0", "real_name", name(id), "id_no", id.get("id_no"),
                "phone", u.phone, "apply_amount", d.amount, "loan_days", d.period, "service_fee", d.fee,
                "loan_real_amount", d.realAmount(), "loan_protocol", protocol(d), "repay_plan_data", plan);
    }

    private JsonElement companyPage(User u, Order d) {
        check(UserApi.complete(u, "company"), "Please complete your company verification first");
        Map<String, String> id = u.record("company", "identity_auth");
        Stage first = d.stages.get(0);
        return LendingBackend.obj("real_name", name(id), "id_no", id.get("id_no"), "company_name", id.get("company_name"),
                "loan_period", d.period, "loan_amount", d.amount, "loan_real_amount", d.realAmount(),
                "repayment_01_amount", first.outstanding(), "repayment_01_date", first.due.toString(),
                "loan_protocol", protocol(d), "service_fee", d.fee);
    }

    private String protocol(Order d) {
        return backend.baseUrl() + "/h5/agreement?kind=loan&amount=" + d.amount + "&fee=" + d.fee + "&period=" + d.period
                + ("1".equals(d.type) ? "+months" : "+days");
    }

    /** Saves the draft as an order. A personal order without both ID photos is returned for them. */
    private JsonElement apply(User u, Order d) {
        check(UserApi.complete(u, d.flow), "Please complete your verification first");
        check(u.openOrder() == null, "You still have a loan in progress");
        boolean first = u.orders.isEmpty();
        Map<String, String> bank = u.record(d.flow, "bank_auth");
        d.no = ("1".equals(d.type) ? "TPC" : "TP") + Model.today().format(DateTimeFormatter.BASIC_ISO_DATE)
                + String.format("%04d", ++state.orderSeq);
        d.bankId = bank.get("bank_id");
        d.accountNo = bank.get("account_no");
        d.created = Model.now();
        d.supplement.addAll("1".equals(d.type) ? List.of() : UserApi.missingPhotos(u, 1, 2));
        d.status = d.supplement.isEmpty() ? "repay" : "goback";
        u.orders.add(0, d);
        return LendingBackend.obj("new_guest", first ? 1 : 0, "order_no", d.no);
    }

    // ---- orders --------------------------------------------------------------------------------

    private static Order order(Call c) {
        String no = c.need("order_no");
        for (Order o : c.user.orders) {
            if (o.no.equals(no)) {
                return o;
            }
        }
        throw new ApiError(1004, "Order " + no + " not found");
    }

    private JsonElement history(Call c) {
        JsonArray list = new JsonArray();
        for (Order o : c.user.orders) {
            JsonArray dates = new JsonArray();
            for (Stage s : "goback".equals(o.status) ? List.<Stage>of() : o.stages) {
                dates.add(LendingBackend.obj("repayment_date", s.due.toString(), "stage", s.no + "/" + o.stageCount));
            }
            list.add(LendingBackend.obj("loan_val", o.amount, "loan_starttime", "goback".equals(o.status) ? "" : o.started.toString(),
                    "loan_status", o.statusText(), "order_no", o.no, "create_time", o.created.format(TIME),
                    "repaid_time", o.clearedOn == null ? "" : o.clearedOn.toString(), "order_type", o.type,
                    "repayment_date_list", dates));
        }
        return list;
    }

    private JsonElement detail(Call c) {
        Order o = order(c);
        Map<String, String> id = c.user.record(o.flow, "identity_auth");
        return LendingBackend.obj("apply_date", o.created.toLocalDate().toString(), "real_name", name(id),
                "id_no", id == null ? "" : id.get("id_no"), "loan_daycount", o.period, "loan_use", o.loanUse,
                "loan_amount", o.amount, "service_fee", o.fee, "loan_real_amount", o.realAmount(),
                "bank_name", Seed.BANKS.get(o.bankId), "bank_account_no", o.accountNo, "order_type", o.type);
    }

    private JsonElement changeBank(Call c) {
        Order o = order(c);
        check(!"clear".equals(o.status), "This loan is already repaid");
        String bankId = c.need("bank_id");
        String account = c.need("account_no");
        check(Seed.BANKS.containsKey(bankId), "Please choose a valid bank");
        check(account.matches("\\d{6,20}"), "The account number must have 6-20 digits");
        o.bankId = bankId;
        o.accountNo = account;
        if ("rebind".equals(o.status)) {
            // Paid out again to the new account: the loan runs from today.
            o.status = "repay";
            o.schedule(Model.today());
        }
        return new JsonObject();
    }

    private static JsonArray plan(Order o) {
        JsonArray list = new JsonArray();
        for (Stage s : o.stages) {
            list.add(LendingBackend.obj("repay_status", s.status(), "current_amount", s.principal,
                    "current_interest_fee", s.interest, "current_total_amount", s.principal + s.interest + s.penalty(),
                    "current_date", s.due.toString(), "current_period", s.no + "/" + o.stageCount, "penalty", s.penalty()));
        }
        return list;
    }

    private JsonElement goBackDone(Call c) {
        Order o = order(c);
        check("goback".equals(o.status), "This order needs no supplementary photos");
        List<String> missing = UserApi.missingPhotos(c.user, 1, 2);
        missing.retainAll(o.supplement);
        check(missing.isEmpty(), "Please upload: " + String.join(", ", missing));
        o.supplement.clear();
        o.status = "repay";
        o.schedule(Model.today());
        return new JsonObject();
    }

    // ---- payment codes -------------------------------------------------------------------------

    private JsonElement channels(Call c) {
        JsonArray list = new JsonArray();
        switch (c.s("type")) {
            case "1" -> Seed.VA_BANKS.keySet().forEach(list::add);
            case "2" -> Seed.STORES.forEach(list::add);
            default -> throw new ApiError(1001, "Unknown repay type");
        }
        return list;
    }

    /** The payment code of an order, purpose and channel; reused while it is valid and the sum holds. */
    private Model.Va va(User u, Order o, String purpose, Call c, long amount) {
        String type = c.s("repay_type");
        String channel = c.need("repay_bank");
        check("1".equals(type) && Seed.VA_BANKS.containsKey(channel) || "2".equals(type) && Seed.STORES.contains(channel),
                "Please choose a payment channel again");
        for (Model.Va v : state.vas.values()) {
            if (v.orderNo.equals(o.no) && v.purpose.equals(purpose) && v.channel.equals(channel) && !v.paid
                    && v.amount == amount && v.expires.isAfter(Model.now())) {
                return v;
            }
        }
        Model.Va v = new Model.Va();
        v.code = "1".equals(type) ? Seed.VA_BANKS.get(channel) + LendingBackend.randomDigits(11)
                : "TP" + LendingBackend.randomDigits(10);
        v.orderNo = o.no;
        v.userPhone = u.phone;
        v.purpose = purpose;
        v.type = type;
        v.channel = channel;
        v.amount = amount;
        v.expires = Model.now().plusHours(24);
        state.vas.put(v.code, v);
        return v;
    }

    /** stage: pay the current installment; else everything still owed. */
    private JsonElement repayData(Call c, boolean stage) {
        Order o = order(c);
        check("repay".equals(o.status), "goback".equals(o.status) ? "Please upload the supplementary photos first"
                : "This loan is already repaid");
        Stage current = o.current();
        Stage next = o.next();
        Model.Va v = va(c.user, o, stage ? "stage" : "full", c, stage ? current.outstanding() : o.outstanding());
        return LendingBackend.obj("repay_end_time", current.due.toString(), "repay_amount", v.amount, "va_code", v.code,
                "repay_bank", v.channel, "va_expire_time", v.expires.format(TIME), "account_name", Seed.MERCHANT,
                "payment_channel", v.channel, "next_stage_repay_date", next == null ? "" : next.due.toString(),
                "next_stage_repay_amount", next == null ? "" : String.valueOf(next.outstanding()),
                "stage_repay_tip", o.stageCount > 1 ? "Installment " + current.no + " of " + o.stageCount : "");
    }

    // ---- extension -----------------------------------------------------------------------------

    private static Order extendable(Call c) {
        Order o = order(c);
        check("0".equals(o.type) && o.stageCount == 1 && "repay".equals(o.status), "This loan cannot be extended");
        return o;
    }

    /** Extending costs this term's interest, any late fee and the extension fee; the due date moves by one term. */
    private JsonObject extensionTerms(Order o) {
        Stage s = o.current();
        long service = ceil(o.amount * Seed.EXTENSION_FEE_RATE);
        long total = s.interest + s.penalty() + service;
        return LendingBackend.obj("repay_end_day", s.due.plusDays(o.period).toString(), "contract_amount", o.amount,
                "interest_fee", s.interest, "penalty", s.penalty(), "postponement_reduce_fee", 0,
                "postponement_service_fee", service, "postponement_total_fee", total,
                "postponement_interest_fee", s.interest, "postponement_days", o.period, "total_fee", s.outstanding(),
                "contract_link", backend.baseUrl() + "/h5/agreement?kind=extension&order_no=" + o.no);
    }

    private JsonElement extensionCode(Call c) {
        Order o = extendable(c);
        JsonObject terms = extensionTerms(o);
        Model.Va v = va(c.user, o, "extend", c, terms.get("postponement_total_fee").getAsLong());
        return LendingBackend.obj("repay_end_time", o.current().due.toString(), "repay_amount", v.amount,
                "va_code", v.code, "repay_bank", v.channel, "deadline", v.expires.format(TIME),
                "account_name", Seed.MERCHANT, "payment_channel", v.channel, "postponement_days", o.period);
    }

    /** The payment provider's notice: settles the code's installment(s) or extends the loan. */
    private JsonElement paid(Call c) {
        Model.Va v = state.vas.get(c.need("va_code"));
        check(v != null && !v.paid && v.expires.isAfter(Model.now()), "Unknown, paid or expired payment code");
        check(c.s("amount").isEmpty() || c.s("amount").equals(String.valueOf(v.amount)), "The amount must be " + v.amount);
        User u = state.usersByPhone.get(v.userPhone);
        Order o = u.orders.stream().filter(x -> x.no.equals(v.orderNo)).findFirst().orElseThrow();
        check("repay".equals(o.status), "This loan takes no payment now");
        v.paid = true;
        LocalDate today = Model.today();
        switch (v.purpose) {
            case "extend" -> {
                o.current().due = o.current().due.plusDays(o.period);
                o.extensions++;
            }
            case "stage" -> o.current().paidOn = today;
            default -> o.stages.stream().filter(s -> s.paidOn == null).forEach(s -> s.paidOn = today);
        }
        if (o.current() == null) {
            o.status = "clear";
            o.clearedOn = today;
        }
        return LendingBackend.obj("order_no", o.no, "status", o.status);
    }
}
