/*
 * Part of a small working stand-in for the lending backend, which cannot be had here (see
 * LendingBackend). This file holds the in-memory state: users, one-time codes, photos, orders
 * with their repayment stages, payment codes, feedback and product reports.
 */
package lendingbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Model {
    private Model() {
    }

    static final ZoneId ZONE = ZoneId.of("Asia/Jakarta");

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static LocalDateTime now() {
        return LocalDateTime.now(ZONE);
    }

    static final class User {
        final String id;
        final String phone;
        String token;
        /** flow (normal, driver, company) -> auth_code -> saved fields (option values as keys). */
        final Map<String, Map<String, Map<String, String>>> records = new HashMap<>();
        /** auth_code -> flow of the last detail load; a submit without apply_type belongs to it. */
        final Map<String, String> lastLoadFlow = new HashMap<>();
        /** picture type -> photo file id. */
        final Map<Integer, String> photos = new HashMap<>();
        /** data source name -> RUNNING, FINISHED or FAILED. */
        final Map<String, String> dataSources = new HashMap<>();
        JsonObject deviceInfo;
        JsonArray appList;
        final List<Order> orders = new ArrayList<>();

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }

        Map<String, String> record(String flow, String authCode) {
            return records.getOrDefault(flow, Map.of()).get(authCode);
        }

        Order openOrder() {
            for (Order o : orders) {
                if (!"clear".equals(o.status)) {
                    return o;
                }
            }
            return null;
        }

        boolean hasRepaid(String type) {
            for (Order o : orders) {
                if ("clear".equals(o.status) && o.type.equals(type)) {
                    return true;
                }
            }
            return false;
        }
    }

    static final class Photo {
        final byte[] data;
        final String contentType;

        Photo(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    static final class Stage {
        final int no;
        LocalDate due;
        final long principal;
        final long interest;
        LocalDate paidOn;

        Stage(int no, LocalDate due, long principal, long interest) {
            this.no = no;
            this.due = due;
            this.principal = principal;
            this.interest = interest;
        }

        long overdueDays() {
            return paidOn != null ? 0 : Math.max(0, ChronoUnit.DAYS.between(due, today()));
        }

        long penalty() {
            return (long) Math.ceil(principal * Seed.PENALTY_RATE * overdueDays());
        }

        long outstanding() {
            return paidOn != null ? 0 : principal + interest + penalty();
        }

        String status() {
            return paidOn != null ? "clear" : overdueDays() > 0 ? "overdue" : "repay";
        }
    }

    static final class Order {
        String no;
        String type;           // "0" personal, "1" company
        String flow;           // normal, driver, company
        String optionId;
        long amount;
        long fee;
        long interestTotal;
        int period;            // days (personal) or months (company)
        int stageCount;
        String loanUse;
        String bankId;
        String accountNo;
        /** goback (returned for supplementary photos), rebind (payout to its account failed), repay (paid out)
         * or clear (repaid). */
        String status;
        final List<String> supplement = new ArrayList<>();
        LocalDateTime created;
        LocalDate started;
        LocalDate clearedOn;
        int extensions;
        final List<Stage> stages = new ArrayList<>();

        long realAmount() {
            return amount - fee;
        }

        /** Lays out the stages from the pay-out day: equal parts, the remainder on the last. */
        void schedule(LocalDate start) {
            started = start;
            stages.clear();
            for (int i = 1; i <= stageCount; i++) {
                LocalDate due = "1".equals(type) ? start.plusMonths(i) : start.plusDays((long) period * i / stageCount);
                long principal = amount / stageCount + (i == stageCount ? amount % stageCount : 0);
                long interest = interestTotal / stageCount + (i == stageCount ? interestTotal % stageCount : 0);
                stages.add(new Stage(i, due, principal, interest));
            }
        }

        Stage current() {
            for (Stage s : stages) {
                if (s.paidOn == null) {
                    return s;
                }
            }
            return null;
        }

        Stage next() {
            Stage current = current();
            return current == null || current.no >= stages.size() ? null : stages.get(current.no);
        }

        long outstanding() {
            long sum = 0;
            for (Stage s : stages) {
                sum += s.outstanding();
            }
            return sum;
        }

        boolean overdue() {
            Stage c = current();
            return "repay".equals(status) && c != null && c.overdueDays() > 0;
        }

        String statusText() {
            return switch (status) {
                case "goback" -> "Returned: supplementary photos needed";
                case "rebind" -> "Payout failed: another bank account needed";
                case "clear" -> "Repaid";
                default -> overdue() ? "Overdue" : "Repaying";
            };
        }
    }

    /** A payment code for one order, purpose (full, stage, extend) and channel. */
    static final class Va {
        String code;
        String orderNo;
        String userPhone;
        String purpose;
        String type;
        String channel;
        long amount;
        LocalDateTime expires;
        boolean paid;
    }

    static final class State {
        final Map<String, User> usersByPhone = new LinkedHashMap<>();
        final Map<String, User> usersByToken = new HashMap<>();
        /** phone -> {code, expiry millis}. */
        final Map<String, String[]> codes = new HashMap<>();
        final Map<String, Photo> files = new HashMap<>();
        final Map<String, Va> vas = new LinkedHashMap<>();
        /** data-source page ticket -> {user phone, source name}. */
        final Map<String, String[]> tickets = new HashMap<>();
        final List<Map<String, String>> feedback = new ArrayList<>();
        final Map<String, Integer> productViews = new HashMap<>();
        int userSeq = 10000;
        int orderSeq;
    }
}
