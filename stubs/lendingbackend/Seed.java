/*
 * Part of a small working stand-in for the lending backend, which cannot be had here (see
 * LendingBackend). This file holds the plain seed data: option maps, banks, payment channels, the
 * region tree, the loan products of both flows, the company loan table, recommended products and
 * the third-party data sources.
 */
package lendingbackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Seed {
    private Seed() {
    }

    static final Map<String, String> GENDER = map("1", "Male", "2", "Female");
    static final Map<String, String> RELATIONSHIP = map("1", "Parent", "2", "Spouse", "3", "Sibling",
            "4", "Child", "5", "Friend", "6", "Colleague");
    static final Map<String, String> INCOME = map("1", "Below Rp 3,000,000", "2", "Rp 3,000,000 - 5,000,000",
            "3", "Rp 5,000,000 - 10,000,000", "4", "Above Rp 10,000,000");
    static final Map<String, String> EDUCATION = map("1", "Primary school", "2", "Junior high school",
            "3", "Senior high school", "4", "Diploma", "5", "Bachelor", "6", "Master or higher");
    static final Map<String, String> JOB = map("1", "Employee", "2", "Civil servant", "3", "Entrepreneur",
            "4", "Online driver", "5", "Freelancer", "6", "Other");
    /** Bank code -> bank name, for the payout account. */
    static final Map<String, String> BANKS = map("014", "BCA", "009", "BNI", "002", "BRI", "008", "Mandiri",
            "022", "CIMB Niaga", "013", "Permata");
    /** Repay type "1" (bank virtual account): bank name -> VA prefix. Type "2": convenience stores. */
    static final Map<String, String> VA_BANKS = map("BCA", "39358", "BNI", "98829", "BRI", "26215",
            "Mandiri", "88608", "Permata", "89652");
    static final List<String> STORES = List.of("Alfamart", "Indomaret");
    static final List<String> LOAN_USES = List.of("Daily needs", "Education", "Business capital", "Medical",
            "Home repair");
    static final String MERCHANT = "PT Teman Prima";
    static final String HOTLINE = "021-5000-1234";

    /** Picture types of /user/upload_photo and the key each one is returned under. */
    static final String[] PICTURE_KEYS = {null, "idcard_front", "idcard_hand", "work_license", "income_proof",
            "driver_proof", "legal_person_bank_flow", "business_license", "company_account_flow", "selfie_photo"};

    /** A personal loan product. needsRepaidLoan: only selectable after a repaid personal loan. */
    record LoanOption(String id, String flow, int days, long min, long max, String method, String rate,
                      String interestRate, int stages, boolean needsRepaidLoan) {
    }

    static final List<LoanOption> LOAN_OPTIONS = List.of(
            new LoanOption("101", "normal", 7, 600000, 1500000, "day", "0.003", "0.0005", 1, false),
            new LoanOption("102", "normal", 14, 600000, 2000000, "day", "0.0025", "0.0005", 1, false),
            new LoanOption("103", "normal", 30, 1000000, 3000000, "day", "0.002", "0.0005", 1, true),
            new LoanOption("104", "normal", 90, 1000000, 5000000, "total", "0.06", "0.0004", 3, false),
            new LoanOption("201", "driver", 14, 1000000, 3000000, "day", "0.002", "0.0004", 1, false),
            new LoanOption("202", "driver", 30, 1000000, 5000000, "day", "0.0015", "0.0004", 1, false),
            new LoanOption("203", "driver", 90, 2000000, 8000000, "total", "0.05", "0.0003", 3, false));

    static final double PENALTY_RATE = 0.01;          // per overdue day, on the stage principal
    static final double EXTENSION_FEE_RATE = 0.05;    // of the amount, per extension

    /** Company loans: months x amounts; option_id = months * 100 + amount index + 1. */
    static final int[] COMPANY_MONTHS = {3, 6, 12};
    static final long[] COMPANY_AMOUNTS = {10000000, 20000000, 50000000, 100000000};
    static final double COMPANY_MONTHLY_RATE = 0.02;
    static final double COMPANY_FEE_RATE = 0.03;
    /** Limits before the first repaid company loan. */
    static final long COMPANY_FIRST_LIMIT = 50000000;
    static final int COMPANY_FIRST_MONTHS = 6;

    record Product(String id, String name, String brief, String range, String period, String dailyRate) {
    }

    static final List<Product> PRODUCTS = List.of(
            new Product("1", "Dana Kilat", "Cash in 10 minutes, no collateral", "Rp 500,000 - 3,000,000",
                    "14 - 30 days", "0.05%"),
            new Product("2", "Modal Usaha", "Working capital for small shops", "Rp 2,000,000 - 20,000,000",
                    "3 - 12 months", "0.04%"),
            new Product("3", "Cicil Santai", "Pay back in monthly installments", "Rp 1,000,000 - 8,000,000",
                    "91 - 180 days", "0.03%"));

    /** Data-source group -> sources (AuthPart6). A group of one is drawn as a plain row. */
    static final Map<String, List<String>> DATA_SOURCES = new LinkedHashMap<>();

    static {
        DATA_SOURCES.put("Social media", List.of("Facebook", "Instagram"));
        DATA_SOURCES.put("E-commerce", List.of("Tokopedia", "Shopee", "Bukalapak"));
        DATA_SOURCES.put("Mobile operator", List.of("Telkomsel"));
    }

    record Region(int id, int parent, String name) {
    }

    /** Province|City: District= Village, Village; District= ...|City: ... */
    private static final String[] REGION_TEXT = {
            "DKI Jakarta|Jakarta Selatan: Kebayoran Baru= Senayan, Gandaria Utara; Tebet= Tebet Barat, Manggarai"
                    + "|Jakarta Pusat: Menteng= Menteng, Cikini; Gambir= Gambir, Petojo Utara",
            "Jawa Barat|Kota Bandung: Coblong= Dago, Lebak Siliwangi; Sukajadi= Pasteur, Sukagalih"
                    + "|Kota Bogor: Bogor Tengah= Paledang, Babakan; Bogor Barat= Menteng, Sindang Barang",
            "Jawa Timur|Kota Surabaya: Gubeng= Airlangga, Mojo; Tegalsari= Keputran, Dr. Soetomo"
                    + "|Kota Malang: Klojen= Oro-oro Dowo, Kauman; Lowokwaru= Dinoyo, Tlogomas",
            "Bali|Kota Denpasar: Denpasar Barat= Dauh Puri, Pemecutan; Denpasar Selatan= Sanur, Sesetan"
                    + "|Kabupaten Badung: Kuta= Kuta, Legian; Kuta Utara= Canggu, Kerobokan"};

    /** Province, city, district and village rows; parent 0 = a province. Ids count up from 1. */
    static final List<Region> REGIONS = new ArrayList<>();

    static {
        int id = 0;
        for (String province : REGION_TEXT) {
            String[] cities = province.split("\\|");
            int pid = ++id;
            REGIONS.add(new Region(pid, 0, cities[0].trim()));
            for (int c = 1; c < cities.length; c++) {
                String[] city = cities[c].split(":", 2);
                int cid = ++id;
                REGIONS.add(new Region(cid, pid, city[0].trim()));
                for (String district : city[1].split(";")) {
                    String[] d = district.split("=", 2);
                    int did = ++id;
                    REGIONS.add(new Region(did, cid, d[0].trim()));
                    for (String village : d[1].split(",")) {
                        REGIONS.add(new Region(++id, did, village.trim()));
                    }
                }
            }
        }
    }

    static List<Region> regionsUnder(int parent) {
        List<Region> list = new ArrayList<>();
        for (Region r : REGIONS) {
            if (r.parent() == parent) {
                list.add(r);
            }
        }
        return list;
    }

    static LoanOption loanOption(String id) {
        for (LoanOption o : LOAN_OPTIONS) {
            if (o.id().equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }
}
