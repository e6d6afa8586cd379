/*
 * Part of a small working stand-in for the lending backend, which cannot be had here (see
 * LendingBackend). This file serves what the app loads by GET outside the JSON paths: uploaded
 * photos, product logos, the agreement and download pages, and the data-source authorisation
 * pages, which end at <base>/host/jxl_callback_url (the address WebActivity closes on).
 */
package lendingbackend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Pages {
    private final LendingBackend backend;

    Pages(LendingBackend backend) {
        this.backend = backend;
    }

    void serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        Model.State state = backend.state;
        if (path.startsWith("/files/photo/") && state.files.containsKey(path.substring(13))) {
            Model.Photo photo = state.files.get(path.substring(13));
            LendingBackend.send(ex, 200, photo.contentType, photo.data);
        } else if (path.matches("/files/logo/\\d+\\.png")) {
            LendingBackend.send(ex, 200, "image/png", logo(path.hashCode()));
        } else if (path.equals("/h5/agreement")) {
            html(ex, "Agreement", "extension".equals(q.get("kind"))
                    ? "<p>The due date of loan " + esc(q.get("order_no")) + " moves by one term once the extension fee is paid."
                    + " Interest for the new term is due with the principal.</p>"
                    : "<p>Loan of Rp " + esc(q.get("amount")) + " for " + esc(q.get("period")) + ". A service fee of Rp "
                    + esc(q.get("fee")) + " is deducted from the payout. Late repayment costs "
                    + (int) (Seed.PENALTY_RATE * 100) + "% of the installment principal per day.</p>");
        } else if (path.equals("/h5/download")) {
            Seed.Product p = Seed.PRODUCTS.stream().filter(x -> x.id().equals(q.get("id"))).findFirst().orElse(null);
            html(ex, p == null ? "Not found" : p.name(), p == null ? "" : "<p>" + esc(p.brief()) + "</p>");
        } else if (path.equals("/h5/datasource") && state.tickets.containsKey(q.get("ticket"))) {
            String[] t = state.tickets.get(q.get("ticket"));
            Model.User u = state.usersByPhone.get(t[0]);
            u.dataSources.put(t[1], "RUNNING");
            String done = backend.baseUrl() + "/h5/datasource/done?ticket=" + q.get("ticket") + "&status=";
            html(ex, esc(t[1]), "<p>Allow Teman Prima to read your " + esc(t[1]) + " data?</p>"
                    + "<p><a href=\"" + done + "FINISHED\">Allow</a> &nbsp; <a href=\"" + done + "FAILED\">Deny</a></p>");
        } else if (path.equals("/h5/datasource/done") && state.tickets.containsKey(q.get("ticket"))) {
            String[] t = state.tickets.remove(q.get("ticket"));
            String status = "FINISHED".equals(q.get("status")) ? "FINISHED" : "FAILED";
            state.usersByPhone.get(t[0]).dataSources.put(t[1], status);
            ex.getResponseHeaders().set("Location", backend.baseUrl() + "/host/jxl_callback_url?status=" + status);
            LendingBackend.send(ex, 302, "text/plain", new byte[0]);
        } else if (path.startsWith("/h5/esign/")) {
            // SignActivity appends "?token=..." to the link, so the order number travels in the path.
            html(ex, "E-signature", "<p>Sign the contract of loan " + esc(path.substring(10)) + ".</p>");
        } else if (path.equals("/host/jxl_callback_url")) {
            html(ex, "Done", "<p>Authorisation " + esc(q.get("status")) + ".</p>");
        } else {
            LendingBackend.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        LendingBackend.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A 48x48 single-colour PNG, the colour taken from seed. */
    static byte[] logo(int seed) throws IOException {
        int size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    z.write(new byte[]{(byte) (seed >> 16), (byte) (seed >> 8), (byte) seed});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
