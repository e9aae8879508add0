/*
 * Answers the app's HTTP calls on the loopback address, using in-memory state and the data folder.
 * Every request passes through the synchronized handle(), so requests run one at a time over the
 * shared maps. handle() answers the files/, voices/ and backups/ prefixes and the two engine paths
 * itself. For any other path it looks up the paths table, parses the body as multipart, a JSON
 * array or a JSON object, and wraps the path's result or Refusal in the envelope. Paths that read
 * _uid or Id refuse until user/verify or user/create/v2 has signed that user in. sync/upload keeps
 * nothing until markPurchase has recorded a backup product for the user.
 */
package example.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's web service (https://service.example/app/ and
 * https://service-v6.example/), which can't be had here: a small HTTP server on this machine that
 * does the work of each path the app calls, written from what the app's callers send and parse.
 * The app is pointed at it by the system property picodic.service.url
 * (WebServiceUtils.baseUrlOverride); the README gives its start command.
 *
 * Every answer is the service's envelope, which WebServiceUtils parses:
 * {"status":1,"data":{...}} on success, {"status":0,"error":{"code":n,"message":"..."}} when a
 * request is refused. A path it does not serve answers 404.
 *
 * State (users, pending verification codes, signed-in users, download counts) lives in memory for
 * the life of the server. A verification code goes to the phone by SMS on the real service; here
 * it is kept, and codeFor(phone) tells it, as the phone would.
 *
 * Files (dictionaries and their extra data) are served under files/ from the data folder, which
 * build/make_assets.py fills in the formats the app reads: data/dics.json is the catalog of the
 * dictionaries offered, data/dics/NAME.ssd each dictionary (a zip of NAME.db), data/extra/ID/ the
 * extra data of dictionary ID with its description extra.json, data/phrasebook/phrasebook.zip the
 * phrasebook (phrase.db and the pictures of its categories and languages), data/decks.json the
 * catalog of flashcard decks.
 *
 * What the real service computes and this machine can't (a translation engine, recorded voices)
 * has a plain stand-in here that answers in the format the app parses, computed from the request:
 * translations go word by word through the word lists of the dictionaries served
 * (data/translate/FROM-TO.json, through English when no list joins the two languages); a voice
 * is a short generated tone (a WAV file, served under the .mp3 name that the app asks for) whose
 * length follows the text.
 *
 * The image-text engine (OCR) is no more rebuilt here than the translator: ocr/engine, whose
 * address ocr/uploadv3 gives with the key it issues, answers in the OCR.space format the app parses
 * with the text that the picture carries in its JPEG comment segment (FF FE), computed from the
 * uploaded image; a picture without one is answered as one the engine could not read. The app
 * rewrites the "http" of the engine's address to "https", as the real engine is reached over
 * HTTPS; this server speaks plain HTTP on this machine's loopback address only, so it gives the
 * address with its scheme in capitals ("HTTP://"), which is the same plain-HTTP scheme (URL schemes
 * are case-insensitive) and which the app's case-sensitive rewrite leaves as it is.
 *
 * The home slider's items are data/slider/slider.json, each image under files/slider/; clicks on
 * them are counted by id (sliderClicks). The newest app version it offers (other/checkversion and
 * other/startup) is the highest version code a client reported, so no update is offered, until a
 * test's own call publishes a newer one (publishVersion), as the makers would publish a release.
 *
 * Purchases are made in the app store, which this server can't ask: a purchase counts only when
 * a test's own call marks it (markPurchase); every other purchase answers unpaid. A backup is
 * kept (in memory, its files under backups/) only for a user who bought server backup.
 */
public final class WebService {

    /** The error codes this server refuses with. */
    static final int ERROR_INPUT = 1, ERROR_CODE = 2, ERROR_NOT_SIGNED_IN = 3;

    interface Path {
        JSONObject serve(Request request) throws Refusal;
    }

    /** A request's query parameters (the app's _uid, _vc … and per-path ones) and its JSON body. */
    static final class Request {
        final Map<String, String> query = new HashMap<>();
        JSONObject body = new JSONObject();
        /** The body when it is a JSON array. */
        JSONArray array;
        /** The files of a multipart upload, by file name. */
        final Map<String, byte[]> files = new HashMap<>();
    }

    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Account {
        String id, phone, email, name, mailId;
        int authType;
        long createDate;
        JSONObject device;
        final Map<String, Integer> activities = new HashMap<>();

        JSONObject toJson() {
            JSONObject user = new JSONObject();
            user.put("Id", id);
            user.put("Phone", phone);
            user.put("Email", email);
            user.put("Name", name);
            user.put("AuthType", authType);
            // The app multiplies it by 1000: the service sends seconds.
            user.put("CreateDate", createDate);
            return user;
        }
    }

    private final HttpServer server;
    private final Map<String, Path> paths = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> signedIn = new HashSet<>();
    private final Map<Integer, Integer> downloads = new HashMap<>();
    /** Marked purchases, and backups with their files, by user id. */
    private final Map<String, JSONArray> purchases = new HashMap<>();
    private final Map<String, java.util.List<JSONObject>> backups = new HashMap<>();
    private final Map<String, Map<String, byte[]>> backupFiles = new HashMap<>();
    private final File data;
    private int latestVersionCode;
    private String latestVersionName = "", latestChanges = "";
    private final Map<Integer, Integer> sliderClicks = new HashMap<>();
    private final Set<String> ocrKeys = new HashSet<>();

    /**
     * Serves on the given port of this machine's loopback address (0 takes a free port) the files
     * of the data folder (picodic.service.data, by default stubs/example/service/data).
     */
    public WebService(int port) throws IOException {
        data = new File(System.getProperty("picodic.service.data", "stubs/example/service/data"));
        // The paths, in one place.
        paths.put("other/startup", this::startup);
        paths.put("user/create/v2", this::createUser);
        paths.put("user/verify", this::verify);
        paths.put("user/updatev2", this::updateUser);
        paths.put("user/getuser", this::getUser);
        paths.put("user/setinfov2", this::setInfo);
        paths.put("user/saveactivity", this::saveActivity);
        paths.put("user/logout", this::logout);
        paths.put("dictionary/getlist", this::dictionaries);
        paths.put("dictionary/getdicdesc", this::dictionaryDescription);
        paths.put("dictionary/getdicv2", this::dictionaryLink);
        paths.put("dictionary/getdicextradata", this::extraData);
        paths.put("translator/getdetailv4", this::translatorAddress);
        paths.put("translator/getvoicev3", this::voiceAddress);
        paths.put("pronounce/getvoicev2", this::recordedVoice);
        paths.put("phrase/getfilev2", this::phrasebook);
        paths.put("deck/getdeck", this::deck);
        paths.put("sync/upload", this::upload);
        paths.put("sync/getbackuplist", this::backupList);
        paths.put("sync/getfile", this::backupFile);
        paths.put("sync/getlastbackup", this::lastBackup);
        paths.put("purchase/getskulist", this::skus);
        paths.put("purchase/savepurchaselist", this::activePurchases);
        paths.put("purchase/getactivepurchaselist", this::activePurchases);
        paths.put("other/checkversion", this::startup);
        paths.put("common/getslider", this::slider);
        paths.put("common/addclickslider", this::sliderClick);
        paths.put("ocr/uploadv3", this::ocrAddress);
        // and, outside this table: translator/engine, the stand-in translation engine whose
        // address translator/getdetailv4 gives (it answers the engine's own JSON, not the
        // service's envelope), and every path under voices/, a generated voice for the text in
        // its name
        // and every path under files/: the files of the data folder; under backups/: the files
        // of the backups; ocr/engine, the stand-in image-text engine whose address ocr/uploadv3
        // gives (a form in, the engine's own JSON out)

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give as picodic.service.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The code that the service sent to this phone and that is still waiting, or null. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /**
     * Marks a purchase of the product by the user, as the app store would confirm it; only a
     * test's own call does this.
     */
    public synchronized void markPurchase(String userId, String productId) throws Exception {
        JSONObject payment = new JSONObject();
        payment.put("userId", userId);
        payment.put("itemType", "inapp");
        payment.put("market", "100");
        payment.put("purchaseToken", Long.toHexString(random.nextLong()));
        payment.put("orderId", Long.toHexString(random.nextLong()));
        StringBuilder payload = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest((userId + productId).getBytes(StandardCharsets.UTF_8))) {
            payload.append(String.format("%02x", b));
        }
        payment.put("developerPayload", payload.toString());
        payment.put("productId", productId);
        payment.put("purchaseTime", System.currentTimeMillis());
        purchases.computeIfAbsent(userId, id -> new JSONArray()).add(payment);
    }

    /** The backups kept for this user, newest first. */
    public synchronized int backupCount(String userId) {
        return backups.getOrDefault(userId, java.util.Collections.emptyList()).size();
    }

    /**
     * Publishes a newer app version, as the makers would release one; only a test's own call does
     * this.
     */
    public synchronized void publishVersion(int versionCode, String versionName, String changes) {
        latestVersionCode = Math.max(latestVersionCode, versionCode);
        latestVersionName = versionName;
        latestChanges = changes;
    }

    /** How many times the slider item with this id was clicked. */
    public synchronized int sliderClicks(int id) {
        return sliderClicks.getOrDefault(id, 0);
    }

    /** Whether the user with this id is signed in (verified and not signed out). */
    public synchronized boolean isSignedIn(String userId) {
        return signedIn.contains(userId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        if (name.startsWith("files/")) {
            sendFile(exchange, new File(data, name.substring("files/".length())));
            return;
        }
        if (name.startsWith("voices/")) {
            String text = URLDecoder.decode(name.substring("voices/".length()), "UTF-8");
            send(exchange, "audio/wav", tone(text));
            return;
        }
        if (name.startsWith("backups/")) {
            sendBytes(exchange, backupFiles.getOrDefault(name.substring(0, name.lastIndexOf('/') + 1), new HashMap<>())
                    .get(name.substring(name.lastIndexOf('/') + 1)));
            return;
        }
        if (name.equals("translator/engine")) {
            send(exchange, "application/json; charset=utf-8", translate(query(exchange)).toJSONString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (name.equals("ocr/engine")) {
            send(exchange, "application/json; charset=utf-8", ocr(new String(readBytes(exchange.getRequestBody()), StandardCharsets.UTF_8))
                    .toJSONString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path path = paths.get(name);
        if (path == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Request request = new Request();
        request.query.putAll(query(exchange));
        byte[] raw = readBytes(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parts(raw, type.substring(type.indexOf("boundary=") + "boundary=".length()), request.files);
        } else if (body.startsWith("[")) {
            request.array = JSON.parseArray(body);
        } else if (!body.isEmpty() && !body.equals("null")) {
            request.body = JSON.parseObject(body);
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("data", path.serve(request));
            answer.put("status", 1);
        } catch (Refusal refusal) {
            JSONObject error = new JSONObject();
            error.put("code", refusal.code);
            error.put("message", refusal.getMessage());
            answer.put("status", 0);
            answer.put("error", error);
        }
        send(exchange, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendFile(HttpExchange exchange, File file) throws IOException {
        boolean served = file.isFile() && file.getCanonicalPath().startsWith(data.getCanonicalPath());
        sendBytes(exchange, served ? Files.readAllBytes(file.toPath()) : null);
    }

    /** A file's bytes (404 when null); a HEAD request gets only its length. */
    private static void sendBytes(HttpExchange exchange, byte[] bytes) throws IOException {
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The files of a multipart/form-data body, by the file name of each part. */
    private static void parts(byte[] raw, String boundary, Map<String, byte[]> files) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int next = text.indexOf("\r\n" + delimiter, start + delimiter.length());
            int headersEnd = text.indexOf("\r\n\r\n", start);
            if (next < 0 || headersEnd < 0) {
                return;
            }
            String headers = text.substring(start, headersEnd);
            int name = headers.indexOf("filename=\"");
            if (name >= 0) {
                name += "filename=\"".length();
                files.put(headers.substring(name, headers.indexOf('"', name)),
                        java.util.Arrays.copyOfRange(raw, headersEnd + 4, next));
            }
            start = next + 2;
        }
    }

    /**
     * other/startup, the app's daily config, and other/checkversion: the newest app version the
     * service knows (versionCode, versionName and its changes), which here is the highest version
     * code (_vc) that a client has reported, or a newer one published (publishVersion).
     */
    private JSONObject startup(Request request) {
        String versionCode = request.query.get("_vc");
        if (versionCode != null && versionCode.matches("\\d+")) {
            latestVersionCode = Math.max(latestVersionCode, Integer.parseInt(versionCode));
        }
        JSONObject data = new JSONObject();
        data.put("versionCode", latestVersionCode);
        data.put("versionName", latestVersionName);
        data.put("changes", latestChanges);
        return data;
    }

    /**
     * user/create/v2: authType 0 registers a phone and sends it a six-digit code to verify;
     * authType 1 signs a Google account in at once by its e-mail.
     */
    private JSONObject createUser(Request request) throws Refusal {
        JSONObject data = new JSONObject();
        if ("1".equals(request.body.getString("authType"))) {
            String email = request.body.getString("email");
            if (email == null || !email.contains("@")) {
                throw new Refusal(ERROR_INPUT, "ایمیل معتبر نیست");
            }
            Account account = find(a -> email.equals(a.email));
            if (account == null) {
                account = newAccount(1);
                account.email = email;
                account.name = request.body.getString("Name");
            }
            account.mailId = request.body.getString("mailId");
            signedIn.add(account.id);
            data.put("user", account.toJson());
            return data;
        }
        String phone = request.body.getString("Phone");
        if (phone == null || !phone.matches("\\d{11}")) {
            throw new Refusal(ERROR_INPUT, "شماره موبایل معتبر نیست");
        }
        codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return data;
    }

    /** user/verify: the phone's waiting code signs its user in, made at the first verification. */
    private JSONObject verify(Request request) throws Refusal {
        String phone = request.query.get("mobile");
        String code = request.query.get("code");
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            throw new Refusal(ERROR_CODE, "کد تایید صحیح نیست");
        }
        codes.remove(phone);
        Account account = find(a -> phone.equals(a.phone));
        if (account == null) {
            account = newAccount(0);
            account.phone = phone;
        }
        signedIn.add(account.id);
        JSONObject data = new JSONObject();
        data.put("user", account.toJson());
        return data;
    }

    /** user/updatev2: a signed-in user's name and e-mail. */
    private JSONObject updateUser(Request request) throws Refusal {
        Account account = signedInAccount(request.body.getString("Id"));
        String name = request.body.getString("Name");
        if (name == null || name.trim().length() < 3) {
            throw new Refusal(ERROR_INPUT, "نام معتبر نیست");
        }
        account.name = name;
        account.email = request.body.getString("Email");
        JSONObject data = new JSONObject();
        data.put("user", account.toJson());
        return data;
    }

    /** user/getuser: the calling user (_uid). */
    private JSONObject getUser(Request request) throws Refusal {
        JSONObject data = new JSONObject();
        data.put("user", signedInAccount(request.query.get("_uid")).toJson());
        return data;
    }

    /** user/setinfov2: the calling user's device information, kept with the user. */
    private JSONObject setInfo(Request request) throws Refusal {
        signedInAccount(request.query.get("_uid")).device = request.body;
        return new JSONObject();
    }

    /** user/saveactivity: counts the calling user's uses of a feature (activitytype). */
    private JSONObject saveActivity(Request request) throws Refusal {
        Account account = signedInAccount(request.query.get("_uid"));
        account.activities.merge(String.valueOf(request.query.get("activitytype")), 1, Integer::sum);
        return new JSONObject();
    }

    /** user/logout: signs the user (Id) out. */
    private JSONObject logout(Request request) throws Refusal {
        signedIn.remove(signedInAccount(request.body.getString("Id")).id);
        return new JSONObject();
    }

    /**
     * The catalog: each dictionary with the times it was downloaded here and the date its file
     * was added.
     */
    private JSONArray catalog() throws Refusal {
        try {
            JSONArray dictionaries = JSON.parseArray(new String(Files.readAllBytes(new File(data, "dics.json").toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < dictionaries.size(); i++) {
                JSONObject dictionary = dictionaries.getJSONObject(i);
                dictionary.put("downloads", downloads.getOrDefault(dictionary.getInteger("id"), 0));
                dictionary.put("dateadded", new File(data, "dics/" + dictionary.getString("fileName") + ".ssd").lastModified());
            }
            return dictionaries;
        } catch (IOException e) {
            throw new Refusal(ERROR_INPUT, "فهرست دیکشنری ها در دسترس نیست");
        }
    }

    private JSONObject dictionary(String id) throws Refusal {
        JSONArray dictionaries = catalog();
        for (int i = 0; i < dictionaries.size(); i++) {
            if (dictionaries.getJSONObject(i).getString("id").equals(id)) {
                return dictionaries.getJSONObject(i);
            }
        }
        throw new Refusal(ERROR_INPUT, "دیکشنری پیدا نشد");
    }

    /** dictionary/getlist: the dictionaries offered. */
    private JSONObject dictionaries(Request request) throws Refusal {
        JSONObject answer = new JSONObject();
        answer.put("dics", catalog());
        return answer;
    }

    /** dictionary/getdicdesc: a dictionary's description (id). */
    private JSONObject dictionaryDescription(Request request) throws Refusal {
        JSONObject answer = new JSONObject();
        answer.put("desc", dictionary(request.query.get("id")).getString("description"));
        return answer;
    }

    /** dictionary/getdicv2: where to download a dictionary's file (id); counts the download. */
    private JSONObject dictionaryLink(Request request) throws Refusal {
        JSONObject dictionary = dictionary(request.query.get("id"));
        downloads.merge(dictionary.getInteger("id"), 1, Integer::sum);
        JSONObject answer = new JSONObject();
        answer.put("url", url() + "files/dics/" + dictionary.getString("fileName") + ".ssd");
        return answer;
    }

    /**
     * dictionary/getdicextradata: the packs of extra data of a dictionary (id), as a JSON text,
     * and the base address of their files, Base64-encoded as the app reads it.
     */
    private JSONObject extraData(Request request) throws Refusal {
        String id = dictionary(request.query.get("id")).getString("id");
        File description = new File(data, "extra/" + id + "/extra.json");
        if (!description.isFile()) {
            throw new Refusal(ERROR_INPUT, "این دیکشنری داده اضافه ندارد");
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("extraData", new String(Files.readAllBytes(description.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new Refusal(ERROR_INPUT, e.getMessage());
        }
        String base = url() + "files/extra/" + id + "/";
        answer.put("baseAddress", Base64.getEncoder().encodeToString(base.getBytes(StandardCharsets.UTF_8)));
        return answer;
    }

    /**
     * translator/getdetailv4: where the translation engine answers, as the address template the
     * app fills (${word}, ${sourceLang}, ${targetLang}, ${hl}) and the user agent to send.
     */
    private JSONObject translatorAddress(Request request) {
        JSONObject answer = new JSONObject();
        answer.put("url", url() + "translator/engine?q=${word}&sl=${sourceLang}&tl=${targetLang}&hl=${hl}");
        answer.put("agent", "PICoDIC-translator");
        return answer;
    }

    /**
     * The translation engine: the text (q) from sl ("auto" to detect it) into tl, word by word,
     * with the detected language and, for one word, its dictionary entry.
     */
    JSONObject translate(Map<String, String> query) {
        String text = query.getOrDefault("q", "").trim();
        String sl = query.getOrDefault("sl", "auto");
        String tl = query.getOrDefault("tl", "en");
        if (sl.equals("auto")) {
            sl = text.codePoints().anyMatch(c -> c >= 0x0600 && c <= 0x06FF) ? "fa" : "en";
        }
        StringBuilder out = new StringBuilder();
        for (String word : text.split("\\s+")) {
            if (out.length() > 0) {
                out.append(' ');
            }
            String bare = word.replaceAll("^\\p{Punct}+|\\p{Punct}+$", "");
            String translated = translateWord(bare.toLowerCase(), sl, tl);
            out.append(translated == null ? word : word.replace(bare, translated));
        }
        JSONObject sentence = new JSONObject();
        sentence.put("orig", text);
        sentence.put("trans", out.toString());
        JSONObject answer = new JSONObject();
        answer.put("sentences", new JSONArray().fluentAdd(sentence));
        answer.put("src", sl);
        JSONObject detection = new JSONObject();
        detection.put("srclangs", new JSONArray().fluentAdd(sl));
        detection.put("srclangs_confidences", new JSONArray().fluentAdd(1.0));
        answer.put("ld_result", detection);
        String single = translateWord(text.toLowerCase(), sl, tl);
        if (!text.contains(" ") && single != null) {
            JSONObject entry = new JSONObject();
            entry.put("word", single);
            entry.put("reverse_translation", new JSONArray().fluentAdd(text));
            JSONObject group = new JSONObject();
            group.put("pos", "");
            group.put("entry", new JSONArray().fluentAdd(entry));
            answer.put("dict", new JSONArray().fluentAdd(group));
        }
        return answer;
    }

    private String translateWord(String word, String sl, String tl) {
        if (sl.equals(tl)) {
            return word;
        }
        JSONObject words = wordList(sl, tl);
        if (words != null) {
            return words.getString(word);
        }
        String english = sl.equals("en") || tl.equals("en") ? null : translateWord(word, sl, "en");
        return english == null ? null : translateWord(english, "en", tl);
    }

    private JSONObject wordList(String sl, String tl) {
        File list = new File(data, "translate/" + sl + "-" + tl + ".json");
        try {
            return list.isFile() ? JSON.parseObject(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8)) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * translator/getvoicev3: where voices of any text are made, as the address template the app
     * fills (${word}, ${targetLang}, ${speed}) and the user agent to send.
     */
    private JSONObject voiceAddress(Request request) {
        JSONObject answer = new JSONObject();
        answer.put("url", url() + "voices/${word}-${targetLang}.mp3");
        answer.put("agent", "PICoDIC-voice");
        return answer;
    }

    /** pronounce/getvoicev2: the link of the recorded voice of a word (word, sl, sd). */
    private JSONObject recordedVoice(Request request) throws Refusal {
        String word = request.body.getString("word");
        if (word == null || word.trim().isEmpty()) {
            throw new Refusal(ERROR_INPUT, "واژه ای داده نشده است");
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("response", url() + "voices/" + java.net.URLEncoder.encode(word.trim(), "UTF-8")
                    + "-" + request.body.getString("sl") + "-" + request.body.getString("sd") + ".mp3");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new Refusal(ERROR_INPUT, e.getMessage());
        }
        return answer;
    }

    /** phrase/getfilev2: where the phrasebook (a zip of phrase.db and its pictures) is downloaded. */
    private JSONObject phrasebook(Request request) {
        JSONObject answer = new JSONObject();
        answer.put("response", url() + "files/phrasebook/phrasebook.zip");
        return answer;
    }

    /**
     * deck/getdeck: where to download a deck of the catalog (bookid), "payed" for a free deck
     * (IsFree); any other answers unpaid, as purchases do. A category 1 deck is one file (link); a
     * category 2 deck gives its data (linkDb) and what was asked of its pictures, sounds and chapter
     * pictures (downloadImage, downloadSound, downloadImageCategory). The real service encrypts
     * each address with the key of the app's native security library; this server has no key, so
     * it gives the address as it is, Base64-encoded, which the app decodes only with that key, as
     * it would the real one. The deck files themselves are not served here.
     */
    private JSONObject deck(Request request) throws Refusal {
        JSONObject deck = null;
        try {
            for (Object entry : JSON.parseArray(new String(Files.readAllBytes(new File(data, "decks.json").toPath()), StandardCharsets.UTF_8))) {
                if (((JSONObject) entry).getString("Id").equals(request.query.get("bookid"))) {
                    deck = (JSONObject) entry;
                }
            }
        } catch (IOException e) {
            throw new Refusal(ERROR_INPUT, e.getMessage());
        }
        if (deck == null) {
            throw new Refusal(ERROR_INPUT, "کتاب پیدا نشد");
        }
        JSONObject answer = new JSONObject().fluentPut("payed", deck.getBooleanValue("IsFree"));
        String base = url() + "files/decks/" + deck.getString("Name");
        if (!answer.getBooleanValue("payed")) {
            return answer;
        } else if (deck.getIntValue("Category") == 1) {
            return answer.fluentPut("link", link(base + ".zip", true));
        }
        return answer.fluentPut("linkDb", link(base + ".zip", true))
                .fluentPut("linkImage", link(base + "_images.zip", "1".equals(request.query.get("downloadImage"))))
                .fluentPut("linkSnd", link(base + "_sounds.zip", "1".equals(request.query.get("downloadSound"))))
                .fluentPut("linkImageCategory", link(base + "_chapters.zip", "1".equals(request.query.get("downloadImageCategory"))));
    }

    /** An address Base64-encoded when it is asked for, else "". */
    private static String link(String address, boolean asked) {
        return asked ? Base64.getEncoder().encodeToString(address.getBytes(StandardCharsets.UTF_8)) : "";
    }

    /**
     * sync/upload: a backup (its files leitner.zip, mydecks.zip, history.zip and setting.json),
     * kept when the user bought server backup (products 30, 31, 7 or 9); "payed" tells which.
     */
    private JSONObject upload(Request request) throws Refusal {
        Account account = signedInAccount(request.query.get("_uid"));
        JSONObject answer = new JSONObject();
        String date = persianDate(java.time.LocalDateTime.now());
        answer.put("payed", false);
        for (Object payment : purchases.getOrDefault(account.id, new JSONArray())) {
            if (java.util.Arrays.asList("30", "31", "7", "9").contains(((JSONObject) payment).getString("productId"))) {
                answer.put("payed", true);
            }
        }
        if (!answer.getBooleanValue("payed")) {
            return answer;
        }
        java.util.List<JSONObject> list = backups.computeIfAbsent(account.id, id -> new java.util.ArrayList<>());
        JSONObject record = new JSONObject();
        record.put("Id", backupFiles.size() + 1);
        record.put("AutoBackup", request.query.getOrDefault("autobackup", "0"));
        record.put("PersianDate", date);
        record.put("Api", request.query.get("_api"));
        record.put("AppVersion", request.query.get("_vc"));
        record.put("Market", request.query.get("_mc"));
        record.put("Brand", request.query.get("brand"));
        record.put("Model", request.query.get("model"));
        JSONArray files = new JSONArray();
        request.files.forEach((file, bytes) -> files.add(new JSONObject().fluentPut("name", file).fluentPut("size", bytes.length)));
        record.put("FileData", files.toJSONString());
        list.add(0, record);
        backupFiles.put("backups/" + account.id + "/" + record.getString("Id") + "/", request.files);
        answer.put("persianDate", date);
        answer.put("record", record);
        return answer;
    }

    /** sync/getbackuplist: the user's backups, newest first. */
    private JSONObject backupList(Request request) throws Refusal {
        JSONObject answer = new JSONObject();
        answer.put("list", backups.getOrDefault(signedInAccount(request.query.get("_uid")).id, new java.util.ArrayList<>()));
        return answer;
    }

    /**
     * sync/getfile: the Base64 address of the files of a backup (id) when it holds the file fname
     * ("" when not) and, for the books (mydecks), the address of the books.
     */
    private JSONObject backupFile(Request request) throws Refusal {
        String base = "backups/" + signedInAccount(request.query.get("_uid")).id + "/" + request.query.get("id") + "/";
        Map<String, byte[]> files = backupFiles.get(base);
        if (files == null) {
            throw new Refusal(ERROR_INPUT, "پشتیبان پیدا نشد");
        }
        String fname = request.query.get("fname");
        boolean held = files.containsKey(fname + ".zip") || files.containsKey(fname + ".json");
        JSONObject answer = new JSONObject();
        answer.put("link", held ? Base64.getEncoder().encodeToString((url() + base).getBytes(StandardCharsets.UTF_8)) : "");
        answer.put("bookLink", Base64.getEncoder().encodeToString((url() + "files/decks/").getBytes(StandardCharsets.UTF_8)));
        return answer;
    }

    /** sync/getlastbackup: whether the user has a backup, and the date of the newest. */
    private JSONObject lastBackup(Request request) throws Refusal {
        java.util.List<JSONObject> list = backups.get(signedInAccount(request.query.get("_uid")).id);
        JSONObject answer = new JSONObject();
        answer.put("hasBackup", list != null);
        answer.put("persianDate", list == null ? "" : list.get(0).getString("PersianDate"));
        return answer;
    }

    /** purchase/getskulist: the products sold, with their prices in tomans. */
    private JSONObject skus(Request request) {
        JSONArray skus = new JSONArray();
        for (String sku : "6:4000 30:30000 31:30000 7:15000 9:10000 22:7000 20:6000 21:3000 1001:7000 1002:10000".split(" ")) {
            String[] idPrice = sku.split(":");
            skus.add(new JSONObject().fluentPut("id", idPrice[0]).fluentPut("price", Integer.parseInt(idPrice[1]))
                    .fluentPut("basePrice", Integer.parseInt(idPrice[1])).fluentPut("discount", 0));
        }
        return new JSONObject().fluentPut("size", skus.size()).fluentPut("sku", skus);
    }

    /**
     * purchase/getactivepurchaselist, and purchase/savepurchaselist, which reports purchases: the
     * user's purchases that the store confirmed (those marked). A reported purchase that the store
     * has not confirmed is not kept.
     */
    private JSONObject activePurchases(Request request) throws Refusal {
        JSONArray list = purchases.getOrDefault(signedInAccount(request.query.get("_uid")).id, new JSONArray());
        return new JSONObject().fluentPut("size", list.size()).fluentPut("purchases", list);
    }

    /** common/getslider: the home slider's items (data/slider/slider.json), their images here. */
    private JSONObject slider(Request request) throws Refusal {
        try {
            JSONArray items = JSON.parseArray(new String(Files.readAllBytes(new File(data, "slider/slider.json").toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < items.size(); i++) {
                items.getJSONObject(i).put("ImageUrl", url() + "files/slider/" + items.getJSONObject(i).getString("Image"));
            }
            return new JSONObject().fluentPut("slider", items);
        } catch (IOException e) {
            throw new Refusal(ERROR_INPUT, e.getMessage());
        }
    }

    /** common/addclickslider: counts a click on the slider item (id). */
    private JSONObject sliderClick(Request request) throws Refusal {
        String id = request.query.get("id");
        if (id == null || !id.matches("-?\\d+")) {
            throw new Refusal(ERROR_INPUT, "شناسه معتبر نیست");
        }
        sliderClicks.merge(Integer.parseInt(id), 1, Integer::sum);
        return new JSONObject();
    }

    /** ocr/uploadv3: where the image-text engine answers, and a key it accepts. */
    private JSONObject ocrAddress(Request request) {
        String key = Long.toHexString(random.nextLong());
        ocrKeys.add(key);
        // in capitals: see the top of this file
        return new JSONObject().fluentPut("ocr", url().replace("http:", "HTTP:") + "ocr/engine").fluentPut("key", key);
    }

    /**
     * The image-text engine: a form (apikey, language, base64Image as a data URL) in; the text of
     * the JPEG's comment segment out, as OCR.space's ParsedResults, or an error when the key is not
     * one it issued or the picture carries no text.
     */
    JSONObject ocr(String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(pair.substring(0, Math.max(eq, 0)), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String image = fields.getOrDefault("base64Image", "");
        String text = null;
        if (ocrKeys.contains(fields.get("apikey")) && image.contains(",")) {
            text = jpegComment(Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1).trim()));
        }
        JSONObject answer = new JSONObject();
        answer.put("IsErroredOnProcessing", text == null);
        if (text == null) {
            answer.put("ErrorMessage", new JSONArray().fluentAdd("Unable to recognize the text in the image"));
        } else {
            answer.put("ParsedResults", new JSONArray().fluentAdd(new JSONObject().fluentPut("ParsedText", text).fluentPut("FileParseExitCode", 1)));
        }
        return answer;
    }

    /** The text of a JPEG's first comment segment (FF FE), or null. */
    static String jpegComment(byte[] jpeg) {
        if (jpeg.length < 4 || (jpeg[0] & 0xff) != 0xFF || (jpeg[1] & 0xff) != 0xD8) {
            return null;
        }
        for (int at = 2; at + 4 <= jpeg.length && (jpeg[at] & 0xff) == 0xFF; ) {
            int marker = jpeg[at + 1] & 0xff;
            int length = ((jpeg[at + 2] & 0xff) << 8) | (jpeg[at + 3] & 0xff);
            if (marker == 0xDA || marker == 0xD9 || at + 2 + length > jpeg.length) {
                return null;
            }
            if (marker == 0xFE) {
                return new String(jpeg, at + 4, length - 2, StandardCharsets.UTF_8);
            }
            at += 2 + length;
        }
        return null;
    }

    /** The Persian (Jalali) date and time, as yyyy/MM/dd HH:mm:ss. */
    static String persianDate(java.time.LocalDateTime time) {
        // 1 Farvardin 1403 was 20 March 2024
        long days = time.toLocalDate().toEpochDay() - java.time.LocalDate.of(2024, 3, 20).toEpochDay();
        int year = 1403;
        while (days < 0) {
            days += yearLength(--year);
        }
        while (days >= yearLength(year)) {
            days -= yearLength(year++);
        }
        // six months of 31 days, then months of 30
        long month = days < 186 ? days / 31 : 6 + (days - 186) / 30;
        long day = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return String.format("%04d/%02d/%02d %02d:%02d:%02d", year, month + 1, day, time.getHour(), time.getMinute(), time.getSecond());
    }

    /** Leap years follow the 33-year cycle of the Persian calendar. */
    private static int yearLength(int year) {
        return java.util.Arrays.asList(1, 5, 9, 13, 17, 22, 26, 30).contains(year % 33) ? 366 : 365;
    }

    /** A mono 8 kHz WAV tone, 0.1 s for each letter of the text (at least 0.3 s). */
    static byte[] tone(String text) {
        int samples = 800 * Math.max(3, text.length());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        out.write(header.array(), 0, 44);
        for (int i = 0; i < samples; i++) {
            short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000.0));
            out.write(sample & 0xff);
            out.write((sample >> 8) & 0xff);
        }
        return out.toByteArray();
    }

    private Account signedInAccount(String id) throws Refusal {
        if (id == null || !signedIn.contains(id)) {
            throw new Refusal(ERROR_NOT_SIGNED_IN, "ابتدا وارد حساب کاربری شوید");
        }
        return accounts.get(id);
    }

    private Account newAccount(int authType) {
        Account account = new Account();
        account.id = String.valueOf(accounts.size() + 1);
        account.authType = authType;
        account.createDate = System.currentTimeMillis() / 1000;
        accounts.put(account.id, account);
        return account;
    }

    private Account find(java.util.function.Predicate<Account> match) {
        for (Account account : accounts.values()) {
            if (match.test(account)) {
                return account;
            }
        }
        return null;
    }

    /** Runs the server on the port given as the first argument (8080 when none is given). */
    public static void main(String[] args) throws IOException {
        WebService service = new WebService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving on " + service.url() + " (give it as -Dpicodic.service.url)");
    }
}
