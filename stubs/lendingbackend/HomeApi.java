/*
 * Part of a small working stand-in for the lending backend, which cannot be had here (see
 * LendingBackend). This file answers the home data (/basic/get_home_data, the path the app posts to):
 * the open order's card, the loan ranges of the three flows, the upload flags, recommended
 * products and the auth progress. Without a valid token it answers with guest data.
 */
package lendingbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lendingbackend.LendingBackend.Call;
import lendingbackend.Model.Order;
import lendingbackend.Model.Stage;
import lendingbackend.Model.User;

final class HomeApi {
    private final LendingBackend backend;

    HomeApi(LendingBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("/basic/get_home_data", false, this::home);
    }

    private static JsonObject range(List<long[]> options, String unit) {
        long min = Long.MAX_VALUE, max = 0, pmin = Long.MAX_VALUE, pmax = 0;
        for (long[] o : options) {
            min = Math.min(min, o[0]);
            max = Math.max(max, o[1]);
            pmin = Math.min(pmin, o[2]);
            pmax = Math.max(pmax, o[2]);
        }
        return LendingBackend.obj("display_period", pmin + "-" + pmax + " " + unit, "loan_min_amount", min,
                "loan_max_amount", max, "loan_max_amount_desc", String.format(Locale.US, "Up to Rp %,d", max));
    }

    private static JsonObject personalRange(String flow) {
        List<long[]> list = Seed.LOAN_OPTIONS.stream().filter(o -> o.flow().equals(flow))
                .map(o -> new long[]{o.min(), o.max(), o.days()}).toList();
        return range(list, "days");
    }

    private static JsonObject stageJson(Order o, Stage s) {
        return s == null ? null : LendingBackend.obj("repay_amount", s.outstanding(), "repay_stage", s.no + "/" + o.stageCount,
                "repay_date", s.due.toString(), "repay_status", s.status());
    }

    private JsonElement home(Call c) {
        User u = c.user;
        Order o = u == null ? null : u.openOrder();
        JsonObject info;
        if (o == null) {
            info = LendingBackend.obj("action", "start", "button_words", "Apply now", "order_no", "", "loan_daycount", "",
                    "amount", "", "apply_date", "", "remind_tip", "", "end_repay_time", "", "status", "",
                    "order_type", "", "repay_method", "", "repay_period", "", "is_stage_order", "0",
                    "order_stage_repay", LendingBackend.obj("current_stage", null, "next_stage", null),
                    "supplement_picture", new JsonArray(), "display_postponement_button", false);
        } else {
            boolean goBack = "goback".equals(o.status);
            boolean rebind = "rebind".equals(o.status);
            Stage s = o.current();
            JsonArray supplement = new JsonArray();
            o.supplement.forEach(supplement::add);
            String tip = goBack ? "Please upload: " + String.join(", ", o.supplement).replace('_', ' ')
                    : rebind ? "The payout to " + Seed.BANKS.get(o.bankId) + " " + o.accountNo + " failed, please give another account"
                    : o.overdue() ? "Overdue by " + s.overdueDays() + " days, a late fee of Rp " + s.penalty() + " applies"
                    : "Repay by " + s.due + " to keep a good credit record";
            info = LendingBackend.obj("action", o.status,
                    "button_words", goBack ? "Upload photos" : rebind ? "Change bank account" : "Repay now", "order_no", o.no,
                    "loan_daycount", "1".equals(o.type) ? ChronoUnit.DAYS.between(o.started, o.stages.get(o.stageCount - 1).due) : o.period,
                    "amount", o.outstanding(), "apply_date", o.created.toLocalDate().toString(), "remind_tip", tip,
                    "end_repay_time", s.due.toString(), "status", o.statusText(), "order_type", o.type,
                    "repay_method", o.stageCount > 1 ? "Installments" : "Single payment",
                    "repay_period", o.period, "is_stage_order", o.stageCount > 1 ? "1" : "0",
                    "order_stage_repay", LendingBackend.obj("current_stage", stageJson(o, s), "next_stage", stageJson(o, o.next())),
                    "supplement_picture", supplement,
                    "display_postponement_button", "0".equals(o.type) && o.stageCount == 1 && "repay".equals(o.status));
        }
        // A paid-out loan asks for the e-signature until the user's selfie (picture type 9) is on file.
        boolean esign = o != null && "repay".equals(o.status) && !u.photos.containsKey(9);
        info.addProperty("esign_link", esign ? backend.baseUrl() + "/h5/esign/" + o.no : "");
        info.addProperty("to_esign", esign ? "1" : "0");
        info.addProperty("evaluate_pop", "0");
        info.add("default_apply", personalRange("normal"));
        info.add("driver_apply", personalRange("driver"));
        List<long[]> company = new ArrayList<>();
        for (int m : Seed.COMPANY_MONTHS) {
            company.add(new long[]{Seed.COMPANY_AMOUNTS[0], Seed.COMPANY_AMOUNTS[Seed.COMPANY_AMOUNTS.length - 1], m});
        }
        info.add("company_apply", range(company, "months"));
        info.addProperty("install_completed", u != null && u.appList != null ? "1" : "0");
        info.addProperty("device_info_completed", u != null && u.deviceInfo != null ? "1" : "0");
        JsonObject progress = LendingBackend.obj("normal_auth_progress", UserApi.progress(u, "normal"),
                "driver_auth_progress", UserApi.progress(u, "driver"));
        String attention = o != null && o.overdue() ? "Your loan " + o.no + " is overdue, please repay it soon" : "";
        return LendingBackend.obj("guest_phone", Seed.HOTLINE, "pop_attention_content", attention,
                "pop_attention_download_link", "", "user_loan_info", info,
                "display_recommend_list", UserApi.products(backend), "auth_progress", progress);
    }
}
