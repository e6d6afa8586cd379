/*
 * Part of a small working stand-in for the lending backend, which cannot be had here (see
 * LendingBackend). This file answers the user paths: one-time code and login, the auth steps of
 * the normal, driver and company flows, photos, regions, the data-source list, the device-info and
 * app-list uploads, recommended products and feedback.
 */
package lendingbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lendingbackend.LendingBackend.ApiError;
import lendingbackend.LendingBackend.Call;
import lendingbackend.Model.User;

final class UserApi {
    private static final long CODE_MILLIS = 5 * 60 * 1000;

    static final String[] IDENTITY = {"last_name", "first_name", "id_no", "age", "gender"};
    static final String[] COMPANY = {"company_name", "company_address", "company_phone", "family_province",
            "family_city", "family_area", "family_town", "email"};
    static final String[] CONTACTS = {"contacter_01_name", "contacter_01_relationship", "contacter_01_phone",
            "contacter_02_name", "contacter_02_relationship", "contacter_02_phone"};
    static final String[] JOB = {"company_name", "company_address", "company_phone", "monthly_income",
            "get_salary_date", "residence_booklet_account", "education_degree", "job_category", "email",
            "facebook_account", "family_province", "family_city", "family_area", "family_town",
            "family_detail_address"};
    static final String[] BANK = {"bank_id", "account_no"};
    /** Fields holding an option key, and the option map each key comes from. */
    static final Map<String, Map<String, String>> OPTION_FIELDS = Map.of("gender", Seed.GENDER,
            "contacter_01_relationship", Seed.RELATIONSHIP, "contacter_02_relationship", Seed.RELATIONSHIP,
            "monthly_income", Seed.INCOME, "education_degree", Seed.EDUCATION, "job_category", Seed.JOB,
            "bank_id", Seed.BANKS);

    private final LendingBackend backend;
    private final Model.State state;

    UserApi(LendingBackend backend) {
        this.backend = backend;
        this.state = backend.state;
    }

    void register() {
        backend.route("/user/get_validate_code", false, this::sendCode);
        backend.route("/user/login", false, this::login);
        backend.route("/user/get_user_auth_list", true, this::authList);
        backend.route("/user/get_user_detail_info", true, this::detail);
        backend.route("/user/update_user_detail_info", true, this::update);
        backend.route("/user/upload_photo", true, this::uploadPhoto);
        backend.route("/user/get_region_list", true, this::regions);
        backend.route("/user/upload_device_info", true, c -> upload(c, "device_info"));
        backend.route("/user/upload_app_list", true, c -> upload(c, "app_list"));
        backend.route("/auth/get_auth_list", true, this::dataSources);
        backend.route("/basic/get_recommend_product", false, c -> products(backend));
        backend.route("/basic/save_recommend_product_pv_uv", false, this::productReport);
        backend.route("/basic/feedback", false, this::feedback);
    }

    /** Country code 62 + local number, digits only; null when it cannot be a phone number. */
    static String normalizePhone(String raw) {
        String d = raw == null ? "" : raw.replaceAll("[^0-9]", "");
        d = d.startsWith("62") ? d : d.startsWith("0") ? "62" + d.substring(1) : "62" + d;
        return d.length() >= 11 && d.length() <= 15 ? d : null;
    }

    static User issueToken(LendingBackend backend, String phone, User user) {
        Model.State state = backend.state;
        if (user == null) {
            user = new User(String.valueOf(++state.userSeq), phone);
            state.usersByPhone.put(phone, user);
        }
        if (user.token != null) {
            state.usersByToken.remove(user.token);
        }
        user.token = LendingBackend.randomHex(16);
        state.usersByToken.put(user.token, user);
        return user;
    }

    private JsonElement sendCode(Call c) {
        String phone = normalizePhone(c.s("phone"));
        if (phone == null) {
            throw new ApiError(1001, "Please enter a valid phone number");
        }
        String code = LendingBackend.randomDigits(6);
        state.codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_MILLIS)});
        // The code is only printed to standard output here, so no SMS reaches the phone, whereas
        // the real backend sends the code to the phone number.
        System.out.println("[SMS to +" + phone + "] Your Teman Prima verification code is " + code
                + " (valid for 5 minutes)");
        return LendingBackend.obj("expire_seconds", CODE_MILLIS / 1000);
    }

    private JsonElement login(Call c) {
        String phone = normalizePhone(c.s("phone"));
        String[] code = phone == null ? null : state.codes.get(phone);
        if (code == null) {
            throw new ApiError(1002, "Please request a verification code first");
        }
        if (System.currentTimeMillis() > Long.parseLong(code[1])) {
            state.codes.remove(phone);
            throw new ApiError(1002, "The verification code has expired, please request a new one");
        }
        if (!code[0].equals(c.s("valid_code"))) {
            throw new ApiError(1002, "Wrong verification code");
        }
        state.codes.remove(phone);
        User known = state.usersByPhone.get(phone);
        User user = issueToken(backend, phone, known);
        return LendingBackend.obj("token", user.token, "user_id", user.id, "new_guest", known == null ? 1 : 2);
    }

    // ---- auth progress ---------------------------------------------------------------------

    /** Picture types a flow needs: the photo step of normal / driver, the documents of company. */
    static int[] photoTypes(String flow) {
        return switch (flow) {
            case "driver" -> new int[]{3, 4, 5};
            case "company" -> new int[]{1, 6, 7, 8};
            default -> new int[]{3, 4};
        };
    }

    static List<String> missingPhotos(User u, int... types) {
        List<String> missing = new ArrayList<>();
        for (int t : types) {
            if (!u.photos.containsKey(t)) {
                missing.add(Seed.PICTURE_KEYS[t]);
            }
        }
        return missing;
    }

    static int done(User u, String flow, String authCode) {
        if (u == null) {
            return 0;
        }
        if ("photo_auth".equals(authCode)) {
            return missingPhotos(u, photoTypes(flow)).isEmpty() ? 1 : 0;
        }
        return u.record(flow, authCode) != null ? 1 : 0;
    }

    /** Steps each flow needs before a loan: normal 1,2,3,5; driver 1-5; company 1,2,5 + documents. */
    static boolean complete(User u, String flow) {
        String[] steps = switch (flow) {
            case "driver" -> new String[]{"identity_auth", "emergency_contact_auth", "job_auth", "photo_auth", "bank_auth"};
            case "company" -> new String[]{"identity_auth", "emergency_contact_auth", "bank_auth", "photo_auth"};
            default -> new String[]{"identity_auth", "emergency_contact_auth", "job_auth", "bank_auth"};
        };
        for (String step : steps) {
            if (done(u, flow, step) == 0) {
                return false;
            }
        }
        return true;
    }

    static JsonObject progress(User u, String flow) {
        JsonObject o = new JsonObject();
        for (String step : new String[]{"identity_auth", "emergency_contact_auth", "job_auth", "photo_auth", "bank_auth"}) {
            o.addProperty(step, done(u, flow, step));
        }
        return o;
    }

    private JsonElement authList(Call c) {
        int credit = c.user.dataSources.containsValue("FINISHED") ? 1 : 0;
        JsonObject normal = progress(c.user, "normal");
        JsonObject driver = progress(c.user, "driver");
        normal.addProperty("credit_auth", credit);
        driver.addProperty("credit_auth", credit);
        return LendingBackend.obj("normal_auth_list", normal, "driver_auth_list", driver);
    }

    // ---- auth records ----------------------------------------------------------------------

    private static String flowOf(String applyType) {
        return "driver".equals(applyType) || "company".equals(applyType) ? applyType : "normal";
    }

    private String photoUrl(User u, int type) {
        String id = u.photos.get(type);
        return id == null ? "" : backend.baseUrl() + "/files/photo/" + id;
    }

    private JsonObject photos(User u, int... types) {
        JsonObject o = new JsonObject();
        for (int t : types) {
            o.addProperty(Seed.PICTURE_KEYS[t], photoUrl(u, t));
        }
        return o;
    }

    /** The saved fields with option keys turned into labels. */
    private static JsonObject labelled(Map<String, String> record, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            String v = record.get(f);
            Map<String, String> options = OPTION_FIELDS.get(f);
            o.addProperty(f, options != null && v != null ? options.get(v) : v);
        }
        return o;
    }

    private JsonElement detail(Call c) {
        User u = c.user;
        String code = c.need("auth_code");
        String flow = flowOf(c.s("apply_type"));
        u.lastLoadFlow.put(code, flow);
        Map<String, String> r = u.record(flow, code);
        JsonObject ret = new JsonObject();
        switch (code) {
            case "identity_auth" -> {
                boolean company = "company".equals(flow);
                ret.add("identity_photo", company ? photos(u, 1, 6, 7, 8) : photos(u, 1, 2));
                ret.add("identity_info", r == null ? null : company
                        ? merge(labelled(r, IDENTITY), labelled(r, COMPANY)) : labelled(r, IDENTITY));
                ret.add("options", LendingBackend.obj("gender_options", LendingBackend.json(Seed.GENDER)));
            }
            case "emergency_contact_auth" -> {
                ret = r == null ? ret : labelled(r, CONTACTS);
                ret.add("options", LendingBackend.obj("contacter_01_relationship", LendingBackend.json(Seed.RELATIONSHIP),
                        "contacter_02_relationship", LendingBackend.json(Seed.RELATIONSHIP)));
            }
            case "job_auth" -> {
                ret = r == null ? ret : labelled(r, JOB);
                ret.add("options", LendingBackend.obj("monthly_income", LendingBackend.json(Seed.INCOME),
                        "education_degree_options", LendingBackend.json(Seed.EDUCATION),
                        "job_category_options", LendingBackend.json(Seed.JOB)));
            }
            case "photo_auth" -> ret.add("identity_photo", photos(u, 3, 4, 5));
            case "bank_auth" -> {
                ret.add("bank_info", r == null ? null : LendingBackend.obj("bank_name", Seed.BANKS.get(r.get("bank_id")),
                        "account_no", r.get("account_no"), "bank_id", r.get("bank_id")));
                ret.add("options", LendingBackend.json(Seed.BANKS));
            }
            case "esign_auth" -> ret.addProperty("selfie_photo", photoUrl(u, 9));
            default -> throw new ApiError(1001, "Unknown auth_code " + code);
        }
        return ret;
    }

    private static JsonObject merge(JsonObject a, JsonObject b) {
        b.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
        return a;
    }

    private JsonElement update(Call c) {
        User u = c.user;
        String code = c.need("auth_code");
        // The app sends no apply_type here: the step belongs to the flow its screen loaded.
        String flow = !c.s("apply_type").isEmpty() ? flowOf(c.s("apply_type"))
                : "identity_auth".equals(code) && !c.s("company_name").isEmpty() ? "company"
                : u.lastLoadFlow.getOrDefault(code, "normal");
        String[] fields = switch (code) {
            case "identity_auth" -> "company".equals(flow) ? concat(IDENTITY, COMPANY) : IDENTITY;
            case "emergency_contact_auth" -> CONTACTS;
            case "job_auth" -> JOB;
            case "bank_auth" -> BANK;
            default -> throw new ApiError(1001, "The step " + code + " cannot be submitted here");
        };
        Map<String, String> record = new LinkedHashMap<>();
        for (String f : fields) {
            String v = c.need(f);
            Map<String, String> options = OPTION_FIELDS.get(f);
            if (options != null && !options.containsKey(v)) {
                throw new ApiError(1001, "Please choose a valid " + f.replace('_', ' '));
            }
            record.put(f, v);
        }
        u.records.computeIfAbsent(flow, k -> new LinkedHashMap<>()).put(code, record);
        return new JsonObject();
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new ApiError(1001, msg);
        }
    }

    private static String[] concat(String[] a, String[] b) {
        String[] r = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private JsonElement uploadPhoto(Call c) {
        int type;
        try {
            type = Integer.parseInt(c.need("picture_type"));
        } catch (NumberFormatException e) {
            type = 0;
        }
        check(type >= 1 && type < Seed.PICTURE_KEYS.length, "Unknown picture type");
        JsonElement picture = c.body.get("picture");
        check(picture != null && picture.isJsonObject(), "Please fill in picture");
        Call p = new Call(picture.getAsJsonObject(), c.user);
        String ext = p.s("extension").toLowerCase();
        check(ext.matches("jpe?g|png|webp"), "Unsupported picture format " + ext);
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(p.need("content"));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        check(data.length > 0, "The picture is empty or not base64");
        String id = LendingBackend.randomHex(12) + "." + ext;
        state.files.put(id, new Model.Photo(data, "png".equals(ext) ? "image/png" : "image/" + ext.replace("jpg", "jpeg")));
        String old = c.user.photos.put(type, id);
        if (old != null) {
            state.files.remove(old);
        }
        return LendingBackend.obj("picture_type", type, "url", photoUrl(c.user, type));
    }

    private JsonElement regions(Call c) {
        int parent;
        try {
            parent = Integer.parseInt(c.s("id").isEmpty() ? "0" : c.s("id"));
        } catch (NumberFormatException e) {
            parent = -1;
        }
        JsonArray list = new JsonArray();
        for (Seed.Region r : Seed.regionsUnder(parent)) {
            list.add(LendingBackend.obj("id", r.id(), "name", r.name()));
        }
        check(list.size() > 0, "No regions under " + c.s("id"));
        return list;
    }

    private JsonElement upload(Call c, String kind) {
        JsonElement e = c.body.get(kind);
        if ("app_list".equals(kind)) {
            check(e != null && e.isJsonArray(), "Please fill in app list");
            c.user.appList = e.getAsJsonArray();
        } else {
            check(e != null && e.isJsonObject(), "Please fill in device info");
            c.user.deviceInfo = e.getAsJsonObject();
        }
        return new JsonObject();
    }

    private JsonElement dataSources(Call c) {
        JsonObject ret = new JsonObject();
        Seed.DATA_SOURCES.forEach((group, names) -> {
            JsonArray sites = new JsonArray();
            for (String name : names) {
                String ticket = LendingBackend.randomHex(12);
                state.tickets.put(ticket, new String[]{c.user.phone, name});
                sites.add(LendingBackend.obj("name", name, "url", backend.baseUrl() + "/h5/datasource?ticket=" + ticket,
                        "status", c.user.dataSources.getOrDefault(name, "INIT")));
            }
            ret.add(group, LendingBackend.obj("website", sites));
        });
        return ret;
    }

    static JsonArray products(LendingBackend backend) {
        JsonArray list = new JsonArray();
        for (Seed.Product p : Seed.PRODUCTS) {
            list.add(LendingBackend.obj("id", p.id(), "product_name", p.name(),
                    "product_logo", backend.baseUrl() + "/files/logo/" + p.id() + ".png", "product_brief", p.brief(),
                    "loan_range", p.range(), "period", p.period(), "daily_interest_rate", p.dailyRate(),
                    "download_url", backend.baseUrl() + "/h5/download?id=" + p.id()));
        }
        return list;
    }

    private JsonElement productReport(Call c) {
        String id = c.need("product_id");
        check(Seed.PRODUCTS.stream().anyMatch(p -> p.id().equals(id)), "Unknown product " + id);
        state.productViews.merge(id, 1, Integer::sum);
        return new JsonObject();
    }

    private JsonElement feedback(Call c) {
        String phone = normalizePhone(c.s("phone"));
        check(phone != null, "Please enter a valid phone number");
        String content = c.need("content");
        check(content.length() <= 2000, "The feedback is too long");
        Map<String, String> f = new LinkedHashMap<>();
        f.put("source", c.s("source"));
        f.put("phone", phone);
        f.put("content", content);
        f.put("time", Model.now().toString());
        state.feedback.add(f);
        return new JsonObject();
    }
}
