/*
 * STAND-IN, not part of the app: the broker's KYC servlet (/servlets/KycServlet) that the account-opening steps post
 * to over HTTPS (FragmentOpeningRegistration, FragmentOpeningOTP, FragmentOpeningDataPribadiKtpNpwp,
 * FragmentOpeningSubmitRegistration). The real one and the SMS gateway behind it cannot be had. The app reaches it with
 * -Dkyc.host=127.0.0.1 (the code's default is the servlet's fixed address); it is served on the stand-in's HTTPS
 * port beside the feeds (HttpsFeeds). State in memory, seeded from
 * stubs/server/data/dukcapil.txt (the civil registry) and kyc_registered.txt (earlier registrations).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;


/**
 * POST /servlets/KycServlet, form fields, chosen by action:
 *   sms_otp (phone, email)                 404 if the e-mail or phone is already registered; else sends a new 6-digit
 *                                          code to the phone (kept as the phone's last SMS) and answers 200
 *   verify_otp (phone, email, otp)         200 if otp is the code last sent to that phone for that e-mail, else 403
 *   validate_dukcapil (noktp, nama)        200 if the civil registry holds the NIK under that name, else 404
 *   register_online (all the form, photos) 404 if the phone was not verified (verify_otp), the NIK is not in the
 *                                          registry or the e-mail/phone is already registered; else stores it, 200
 * GET /_stub/kyc?phone=P  the last SMS sent to P (as the phone would show it); /_stub/kyc  a dump of the state.
 */
final class Kyc {
    private static final String[] PHOTOS = {"foto_ktp", "foto_npwp", "foto_tanda_tangan", "foto_selfie", "foto_buku_tabungan", "video_selfie"};

    private final Map<String, String> registry = new LinkedHashMap<>();      // NIK -> NAME
    private final List<Map<String, String>> registrations = new ArrayList<>();
    private final Map<String, Map<String, byte[]>> photos = new HashMap<>();  // phone -> photo name -> bytes
    private final Map<String, String> sms = new HashMap<>();                 // phone -> last SMS text
    private final Map<String, String[]> codes = new HashMap<>();             // phone -> {code, email}
    private final Map<String, String> verified = new HashMap<>();            // phone -> email
    private final Random rnd = new Random();

    Kyc(Path data) throws IOException {
        for (String[] f : rows(data.resolve("dukcapil.txt"), 2)) registry.put(f[0], f[1]);
        for (String[] f : rows(data.resolve("kyc_registered.txt"), 4)) {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("email", f[0]);
            r.put("phone_number", f[1]);
            r.put("id_number", f[2]);
            r.put("id_name", f[3]);
            registrations.add(r);
        }
    }

    private static List<String[]> rows(Path file, int min) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(";", -1);
            if (f.length < min) throw new IllegalArgumentException(file + ": " + line);
            out.add(f);
        }
        return out;
    }

    /** Serves the servlet on the stand-in's HTTPS server (the app checks its certificate against stubs/tls/truststore.p12). */
    void attach(HttpsServer https) {
        https.createContext("/servlets/KycServlet", this::servlet);
        https.createContext("/_stub/kyc", this::stub);
        StubServer.log("KYC servlet: " + registry.size() + " residents, " + registrations.size() + " registrations");
    }

    private void servlet(HttpExchange x) throws IOException {
        Map<String, String> f = form(read(x.getRequestBody()));
        String action = f.getOrDefault("action", "");
        int code;
        synchronized (this) {
            switch (action) {
                case "sms_otp": code = smsOtp(f.get("phone"), f.get("email")); break;
                case "verify_otp": code = verifyOtp(f.get("phone"), f.get("email"), f.get("otp")); break;
                case "validate_dukcapil": code = validateDukcapil(f.get("noktp"), f.get("nama")); break;
                case "register_online": code = registerOnline(f); break;
                default: code = 400;
            }
        }
        StubServer.log("[kyc] " + action + " " + (f.containsKey("phone") ? f.get("phone") : f.getOrDefault("phone_number",
                f.getOrDefault("noktp", ""))) + " -> " + code);
        reply(x, code, code == 200 ? "OK\n" : code == 400 ? "unknown action\n" : "refused\n");
    }

    private int smsOtp(String phone, String email) {
        if (blank(phone) || blank(email)) return 400;
        if (registered("phone_number", phone) || registered("email", email)) return 404;
        String otp = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone, new String[]{otp, email});
        sms.put(phone, otp);
        StubServer.log("[kyc] SMS to " + phone + ": " + otp);
        return 200;
    }

    private int verifyOtp(String phone, String email, String otp) {
        String[] c = phone == null ? null : codes.get(phone);
        if (c == null || !c[0].equals(otp) || !c[1].equalsIgnoreCase(String.valueOf(email))) return 403;
        codes.remove(phone);
        verified.put(phone, email);
        return 200;
    }

    private int validateDukcapil(String nik, String name) {
        String known = nik == null ? null : registry.get(nik);
        return known != null && name != null && known.equalsIgnoreCase(name.trim()) ? 200 : 404;
    }

    private int registerOnline(Map<String, String> f) {
        String phone = f.get("phone_number"), email = f.get("email"), nik = f.get("id_number");
        if (phone == null || !String.valueOf(email).equalsIgnoreCase(verified.get(phone))) return 404;
        if (nik == null || !registry.containsKey(nik)) return 404;
        if (registered("phone_number", phone) || registered("email", email)) return 404;
        Map<String, String> r = new LinkedHashMap<>(f);
        Map<String, byte[]> images = new LinkedHashMap<>();
        for (String p : PHOTOS) {
            images.put(p, decode(f.get(p)));
            r.put(p, describe(images.get(p)));
        }
        photos.put(phone, images);
        r.remove("password");
        r.remove("token");
        registrations.add(r);
        verified.remove(phone);
        return 200;
    }

    /** A photo/video as the app sends it: the foto steps send the image bytes as hex; Base64 is taken too. */
    private static byte[] decode(String text) {
        if (blank(text) || text.equals("null")) return null;
        String t = text.trim();
        if (t.length() % 2 == 0 && t.matches("[0-9A-Fa-f]+")) {
            byte[] b = new byte[t.length() / 2];
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(t.substring(2 * i, 2 * i + 2), 16);
            return b;
        }
        try {
            return Base64.getMimeDecoder().decode(t.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A stored photo's format and size, e.g. "png:20480"; "-" for none. */
    private static String describe(byte[] b) {
        if (b == null) return "-";
        String type = b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "png"
                : b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 ? "jpeg" : "data";
        return type + ":" + b.length;
    }

    private boolean registered(String key, String value) {
        for (Map<String, String> r : registrations) if (String.valueOf(r.get(key)).equalsIgnoreCase(value)) return true;
        return false;
    }

    private void stub(HttpExchange x) throws IOException {
        String q = x.getRequestURI().getQuery();
        StringBuilder b = new StringBuilder();
        synchronized (this) {
            if (q != null && q.startsWith("phone=")) {
                String text = sms.get(URLDecoder.decode(q.substring(6), "UTF-8"));
                if (text == null) { reply(x, 404, "no SMS\n"); return; }
                b.append(text).append('\n');
            } else {
                b.append("# registrations: EMAIL PHONE NIK NAME BIRTH_DATE RDN_BANK USERNAME PHOTOS(ktp npwp ttd selfie tabungan video: format:bytes)\n");
                for (Map<String, String> r : registrations) {
                    b.append(r.get("email")).append(' ').append(r.get("phone_number")).append(' ').append(r.get("id_number"))
                            .append(' ').append(String.valueOf(r.get("id_name")).replace(' ', '_')).append(' ')
                            .append(r.getOrDefault("birth_date", "-")).append(' ').append(r.getOrDefault("rdn_bank", "-"))
                            .append(' ').append(r.getOrDefault("username", "-"));
                    for (String p : PHOTOS) b.append(' ').append(r.getOrDefault(p, "-"));
                    b.append('\n');
                }
                b.append("# verified phones: ").append(verified.keySet()).append('\n');
            }
        }
        reply(x, 200, b.toString());
    }

    /**
     * The form as posted, every field URL-encoded. The photos (hex, or Base64 whose '+' would decode to ' ') are kept
     * as they came and the rest are decoded leniently.
     */
    private static Map<String, String> form(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            boolean photo = key.startsWith("foto_") || key.startsWith("video_");
            try {
                f.put(key, photo ? value : URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                f.put(key, value);
            }
        }
        return f;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange x, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        x.sendResponseHeaders(code, b.length);
        try (OutputStream os = x.getResponseBody()) { os.write(b); }
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
}
