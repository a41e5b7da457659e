package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Backend stand-in (see Backend): the parent's account and its students. Login by password or
 * captcha, the student chosen for the session, the student list and the student's config, as the
 * login screens (com.synolor.common.biz.user.view.login) call them through UserApi and PersonalApi.
 * Data: "parents" (phone, password, studentIds, currentStudentId), "students" (the Student bean; an
 * avatar's url may be a path on this server, answered as its address here),
 * "studentConfigs" (studentId, config: the StudentConfig bean), "grades" (the Grade bean).
 * <p>
 * Also the profile (MyInfoActivity and its modify screens): creating, completing and editing a
 * student, binding the students of another phone, the current student, the textbook versions
 * ("studentSubjectVersions": studentId, versionList of the SubjectVersion bean), the learning time
 * the app uploads (kept in "learningTimes") and the avatar upload: the storage keys and STS
 * credentials of StorageApi and the OSS put itself (the uploads are kept in "storedImages" with their
 * bytes), and the images served back: a kept upload, or a file of the data's "images" folder.
 */
final class AccountRoutes {

    static final int ERROR_CAPTCHA_WRONG = 11010010;
    static final int ERROR_PASSWORD_WRONG = 11010011;
    static final int ERROR_PHONE_WRONG = 11010002;
    static final int ERROR_PASSWORD_CAPTCHA_WRONG = 11020001;
    static final int ERROR_NAME_EXISTS = 11050007;
    static final int ERROR_NAME_WRONG = 11050012;
    static final int ERROR_BIND_NOT_REGISTERED = 11050009;
    static final int ERROR_BIND_SAME_PHONE = 11050010;
    static final int ERROR_BIND_CAPTCHA_WRONG = 11050011;
    static final int ERROR_BIND_PHONE_WRONG = 11020009;

    private AccountRoutes() {
    }

    static void register(Backend b) {
        b.open("GET", "tequila/{phone}/status", r -> {
            JsonObject parent = parent(b, checkedPhone(r.param("phone")));
            JsonObject status = new JsonObject();
            status.addProperty("newUser", parent == null);
            status.addProperty("hasPassword", parent != null && Backend.text(parent, "password") != null);
            return Reply.bean(status);
        });
        b.open("POST", "tequila/captcha/common", r -> {
            b.sendCaptcha(checkedPhone(r.param("phone")));
            return Reply.bean(new JsonObject());
        });
        b.open("POST", "tequila/check/captcha", r -> {
            checkCaptcha(b, r.param("phone"), r.param("captcha"));
            return Reply.bean(new JsonObject());
        });
        b.open("POST", "tequila/xhAndSs/login", r -> {
            String phone = checkedPhone(r.param("phone"));
            JsonObject parent = parent(b, phone);
            String password = r.param("password");
            if (password != null) {
                if (parent == null || !password.equals(Backend.text(parent, "password"))) {
                    throw new Reply.Abort(Reply.error(400, ERROR_PASSWORD_WRONG, "密码错误"));
                }
            } else {
                checkCaptcha(b, phone, r.param("captcha"));
                if (parent == null) {
                    parent = new JsonObject();
                    parent.addProperty("phone", phone);
                    parent.add("studentIds", new JsonArray());
                    b.table("parents").add(parent);
                }
            }
            JsonObject user = new JsonObject();
            user.addProperty("token", b.issueToken(phone, null));
            user.addProperty("phone", phone);
            user.add("studentList", withAvatars(r, students(b, parent)));
            return Reply.bean(user);
        });
        b.on("PUT", "tequila/user/password", r -> {
            Backend.Session session = r.session();
            JsonObject parent = parent(b, session.phone);
            String captcha = r.param("captcha");
            if (captcha != null && !b.checkCaptcha(session.phone, captcha)) {
                throw new Reply.Abort(Reply.error(400, ERROR_PASSWORD_CAPTCHA_WRONG, "验证码错误"));
            }
            parent.addProperty("password", r.required("password"));
            return token(b.issueToken(session.phone, session.studentId));
        });
        b.on("PUT", "tequila/user/student", r -> {
            Backend.Session session = r.session();
            JsonObject parent = parent(b, session.phone);
            String studentId = r.required("studentID");
            if (!owns(parent, studentId)) {
                throw new Reply.Abort(Reply.error(400, 400, "该学生不属于当前账号"));
            }
            parent.addProperty("currentStudentId", studentId);
            return token(b.issueToken(session.phone, studentId));
        });
        b.on("GET", "tequila/student/xhAndSs", r -> {
            JsonObject parent = parent(b, r.session().phone);
            JsonObject list = new JsonObject();
            list.add("studentList", withAvatars(r, students(b, parent)));
            list.addProperty("currentStudentID", Backend.text(parent, "currentStudentId"));
            return Reply.bean(list);
        });
        b.on("GET", "tequila/token", r -> {
            Backend.Session session = r.session();
            return token(b.issueToken(session.phone, studentId(b, r)));
        });
        b.on("GET", "app-account-service/login/dynamicShow", r -> {
            JsonObject config = b.find("studentConfigs", "studentId", studentId(b, r));
            return Reply.wrapped(config == null ? new JsonObject() : config.get("config"));
        });
        b.on("GET", "app-account-service/login/loginRecord", r -> {
            JsonObject record = new JsonObject();
            record.addProperty("phone", r.param("phone"));
            record.addProperty("studentId", studentId(b, r));
            b.table("loginRecords").add(record);
            return Reply.wrapped(null);
        });
        b.open("GET", "tequila/common/grade", r -> {
            JsonObject grades = new JsonObject();
            grades.add("gradeList", b.table("grades"));
            return Reply.bean(grades);
        });
        registerProfile(b);
        registerUpload(b);
    }

    /** Creating, completing, editing and binding students; the current student; textbooks; learning time. */
    private static void registerProfile(Backend b) {
        b.on("POST", "tequila/student", r -> {
            JsonObject parent = parent(b, r.session().phone);
            String name = checkedName(b, parent, null, r.required("name"));
            JsonObject student = new JsonObject();
            student.addProperty("id", b.newId("s"));
            student.addProperty("name", name);
            student.addProperty("gender", "-1");
            student.add("grade", grade(b, r.required("gradeID")));
            student.addProperty("xhStatus", "101");
            b.table("students").add(student);
            parent.getAsJsonArray("studentIds").add(Backend.text(student, "id"));
            return Reply.bean(student);
        });
        b.on("PUT", "tequila/student/{id}", r -> {
            JsonObject parent = parent(b, r.session().phone);
            String id = r.param("id");
            if (!owns(parent, id)) {
                throw new Reply.Abort(Reply.error(400, 400, "该学生不属于当前账号"));
            }
            JsonObject student = b.find("students", "id", id);
            JsonObject changes = r.jsonObject();
            if (Backend.text(changes, "name") != null) {
                student.addProperty("name", checkedName(b, parent, id, Backend.text(changes, "name")));
            }
            if (Backend.text(changes, "gender") != null) {
                student.addProperty("gender", Backend.text(changes, "gender"));
            }
            if (Backend.text(changes, "gradeID") != null) {
                student.add("grade", grade(b, Backend.text(changes, "gradeID")));
            }
            if (changes.has("avatar") && changes.get("avatar").isJsonObject()) {
                student.add("avatar", storedImage(b, changes.getAsJsonObject("avatar")));
            }
            return Reply.bean(new JsonObject());
        });
        b.on("GET", "app-account-service/app/student/queryCurrentStudent", r -> Reply.bean(withAvatar(r, student(b, r))));
        b.on("GET", "tequila/student/xhAndSs/relation", r -> {
            String phone = r.param("phone");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                throw new Reply.Abort(Reply.error(400, ERROR_BIND_PHONE_WRONG, "手机号格式错误"));
            }
            if (phone.equals(r.session().phone)) {
                throw new Reply.Abort(Reply.error(400, ERROR_BIND_SAME_PHONE, "不能绑定当前登录的手机号"));
            }
            JsonObject other = parent(b, phone);
            if (other == null) {
                throw new Reply.Abort(Reply.error(400, ERROR_BIND_NOT_REGISTERED, "该手机号未注册"));
            }
            if (!b.checkCaptcha(phone, r.param("captcha"))) {
                throw new Reply.Abort(Reply.error(400, ERROR_BIND_CAPTCHA_WRONG, "验证码错误"));
            }
            JsonObject parent = parent(b, r.session().phone);
            JsonArray related = new JsonArray();
            for (JsonElement e : students(b, other)) {
                JsonObject student = withAvatar(r, e.getAsJsonObject());
                student.addProperty("isRelation", owns(parent, Backend.text(student, "id")));
                related.add(student);
            }
            return Reply.bean(related);
        });
        b.on("POST", "tequila/student/xhAndSs/addRelation", r -> {
            JsonObject parent = parent(b, r.session().phone);
            JsonObject other = parent(b, r.required("phone"));
            JsonArray success = new JsonArray();
            JsonArray fail = new JsonArray();
            JsonElement ids = r.jsonObject().get("studentIDList");
            for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                JsonObject student = b.find("students", "id", id.getAsString());
                JsonObject result = new JsonObject();
                result.addProperty("id", id.getAsString());
                result.addProperty("name", Backend.text(student, "name"));
                if (student != null && owns(other, id.getAsString()) && !owns(parent, id.getAsString())) {
                    parent.getAsJsonArray("studentIds").add(id.getAsString());
                    success.add(result);
                } else {
                    fail.add(result);
                }
            }
            JsonObject data = new JsonObject();
            data.add("successList", success);
            data.add("failList", fail);
            return Reply.bean(data);
        });
        // shared: vodka/version/subjectList (the wrong-title subjects read and save it too)
        b.on("GET", "vodka/version/subjectList", r -> {
            JsonObject list = new JsonObject();
            list.add("versionList", subjectVersions(b, r));
            return Reply.bean(list);
        });
        b.on("POST", "vodka/version/subjectList", r -> {
            JsonArray versions = subjectVersions(b, r);
            JsonElement sent = r.jsonObject().get("versionList");
            for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
                JsonObject change = e.getAsJsonObject();
                JsonObject subject = byField(versions, "subjectID", Backend.text(change, "subjectID"));
                if (subject == null) {
                    throw new Reply.Abort(Reply.error(400, 400, "学科不存在"));
                }
                if (Backend.text(change, "publishVersionID") != null) {
                    JsonObject publish = byField(subject.getAsJsonArray("publishVersionList"), "id",
                            Backend.text(change, "publishVersionID"));
                    JsonObject book = publish == null ? null : byField(publish.getAsJsonArray("bookVersionList"), "id",
                            Backend.text(change, "bookVersionID"));
                    if (book == null) {
                        throw new Reply.Abort(Reply.error(400, 400, "教材版本不存在"));
                    }
                    subject.addProperty("publishVersionID", Backend.text(publish, "id"));
                    subject.addProperty("publishVersionName", Backend.text(publish, "name"));
                    subject.addProperty("bookVersionID", Backend.text(book, "id"));
                    subject.addProperty("bookVersionName", Backend.text(book, "name"));
                }
                if (change.has("hasShow")) {
                    subject.add("hasShow", change.get("hasShow"));
                }
            }
            return Reply.bean(new JsonObject());
        });
        b.on("POST", "app-account-service/app/student/learningTime", r -> {
            String studentId = studentId(b, r);
            JsonObject kept = b.find("learningTimes", "studentId", studentId);
            if (kept == null) {
                kept = new JsonObject();
                kept.addProperty("studentId", studentId);
                b.table("learningTimes").add(kept);
            }
            for (String module : new String[]{"collectionTime", "errorbookTime", "learningTime", "studiousTime", "xpetTime"}) {
                String seconds = Backend.text(r.jsonObject(), module);
                if (seconds != null) {
                    String before = Backend.text(kept, module);
                    kept.addProperty(module, (before == null ? 0 : Integer.parseInt(before)) + Integer.parseInt(seconds));
                }
            }
            return Reply.wrapped(null);
        });
    }

    /**
     * The avatar upload: storage keys for the files to put (shared: tequila/storage/image/upload,
     * the photo answers use it too), STS credentials for the OSS client, and the OSS put, which the
     * app's OSS client sends to the host the keys name (this stand-in). The put answers with the
     * body of the upload callback: storage_id and url.
     */
    private static void registerUpload(Backend b) {
        b.on("GET", "tequila/storage/sts", r -> {
            JsonObject sts = new JsonObject();
            sts.addProperty("access_key_id", b.newId("STS.key-"));
            sts.addProperty("access_key_secret", b.newId("secret-"));
            sts.addProperty("security_token", b.newId("sts-"));
            SimpleDateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso8601.setTimeZone(TimeZone.getTimeZone("UTC"));
            // shorter than the OSS client's five-minute margin: it asks for fresh credentials for every upload
            sts.addProperty("expiration", iso8601.format(new Date(System.currentTimeMillis() + 60 * 1000L)));
            b.table("stsCredentials").add(sts);
            return Reply.bean(sts);
        });
        b.on("GET", "tequila/storage/image/upload", r -> {
            String studentId = studentId(b, r);
            JsonArray keys = new JsonArray();
            for (int i = 0; i < Math.max(1, r.intParam("count", 1)); i++) {
                JsonObject key = new JsonObject();
                String storageId = b.newId("img-");
                key.addProperty("key", "images/" + storageId);
                key.addProperty("storage_id", storageId);
                key.addProperty("callback_url", "http://" + r.header("host") + "/tequila/storage/callback");
                key.addProperty("callback_body", "storage_id=" + storageId + "&object=${object}");
                key.addProperty("callback_body_type", "application/x-www-form-urlencoded");
                keys.add(key);
                JsonObject pending = new JsonObject();
                pending.addProperty("storage_id", storageId);
                pending.addProperty("studentId", studentId);
                b.table("storedImages").add(pending);
            }
            JsonObject info = new JsonObject();
            info.addProperty("bucket", "syvatro-images");
            info.addProperty("host", "http://" + r.header("host"));
            info.add("object_keys", keys);
            return Reply.bean(info);
        });
        b.open("PUT", "images/{file}", r -> {
            String authorization = r.header("authorization");
            JsonObject sts = null;
            for (JsonElement e : b.table("stsCredentials")) {
                JsonObject issued = e.getAsJsonObject();
                // A put is accepted when the Authorization header starts with "OSS
                // <access_key_id>:" of any issued credential and its security token matches; the
                // signature after the colon is never checked, unlike OSS, which rejects a request
                // whose signature does not match the secret and the request.
                if (authorization != null && authorization.startsWith("OSS " + Backend.text(issued, "access_key_id") + ":")
                        && Backend.text(issued, "security_token").equals(r.header("x-oss-security-token"))) {
                    sts = issued;
                }
            }
            if (sts == null) {
                return new Reply(403, "application/xml", "<Error><Code>AccessDenied</Code></Error>");
            }
            String file = r.param("file");
            JsonObject image = b.find("storedImages", "storage_id", file.contains(".") ? file.substring(0, file.indexOf('.')) : file);
            if (image == null || r.body.isEmpty()) {
                return new Reply(400, "application/xml", "<Error><Code>InvalidArgument</Code></Error>");
            }
            image.addProperty("url", "http://" + r.header("host") + "/images/" + file);
            image.addProperty("size", r.bytes.length);
            image.addProperty("contentType", r.header("content-type"));
            image.addProperty("content", Base64.getEncoder().encodeToString(r.bytes));
            JsonObject callback = new JsonObject();
            callback.addProperty("storage_id", Backend.text(image, "storage_id"));
            callback.addProperty("url", Backend.text(image, "url"));
            return Reply.bean(callback);
        });
        // an image as its address names it: a kept upload, else a file of the data's images folder (the seeded avatars, the one-on-one reports' pages)
        b.open("GET", "images/{file}", r -> {
            String file = r.param("file");
            String type = URLConnection.guessContentTypeFromName(file);
            for (JsonElement e : b.table("storedImages")) {
                JsonObject kept = e.getAsJsonObject();
                String url = Backend.text(kept, "url");
                if (url != null && url.endsWith("/images/" + file) && kept.has("content")) {
                    String keptType = Backend.text(kept, "contentType");
                    return new Reply(200, keptType != null ? keptType : type != null ? type : "application/octet-stream",
                            Base64.getDecoder().decode(Backend.text(kept, "content")));
                }
            }
            byte[] placeholder = b.dataFile("images", file);
            if (placeholder == null) {
                return Reply.error(404, 404, "图片不存在");
            }
            return new Reply(200, type != null ? type : "application/octet-stream", placeholder);
        });
    }

    /** The stored upload an avatar names by its id, as the student record keeps it. */
    private static JsonObject storedImage(Backend b, JsonObject avatar) {
        JsonObject image = b.find("storedImages", "storage_id", Backend.text(avatar, "id"));
        if (image == null || Backend.text(image, "url") == null) {
            throw new Reply.Abort(Reply.error(400, 400, "图片不存在"));
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("id", Backend.text(image, "storage_id"));
        kept.addProperty("url", Backend.text(image, "url"));
        return kept;
    }

    /** The grade record of the id, as the student keeps it; a 400 for an unknown grade. */
    private static JsonObject grade(Backend b, String gradeId) {
        JsonObject grade = b.find("grades", "id", gradeId);
        if (grade == null) {
            throw new Reply.Abort(Reply.error(400, 400, "年级不存在"));
        }
        return grade.deepCopy();
    }

    /** A name of letters, digits or Chinese (at most 20), unique among the parent's other students. */
    private static String checkedName(Backend b, JsonObject parent, String studentId, String name) {
        if (!name.matches("[\\p{IsHan}A-Za-z0-9]{1,20}")) {
            throw new Reply.Abort(Reply.error(400, ERROR_NAME_WRONG, "姓名格式错误"));
        }
        for (JsonElement e : students(b, parent)) {
            if (name.equals(Backend.text(e.getAsJsonObject(), "name")) && !Backend.text(e.getAsJsonObject(), "id").equals(studentId)) {
                throw new Reply.Abort(Reply.error(400, ERROR_NAME_EXISTS, "学生已存在"));
            }
        }
        return name;
    }

    /** The textbook versions of the request's student (an empty list when it has none). */
    private static JsonArray subjectVersions(Backend b, Request r) {
        JsonObject kept = b.find("studentSubjectVersions", "studentId", studentId(b, r));
        return kept == null ? new JsonArray() : kept.getAsJsonArray("versionList");
    }

    private static JsonObject byField(JsonArray list, String field, String value) {
        for (JsonElement e : list == null ? new JsonArray() : list) {
            if (value != null && value.equals(Backend.text(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The parent account of the phone, or null when there is none. */
    static JsonObject parent(Backend b, String phone) {
        return b.find("parents", "phone", phone);
    }

    /**
     * The student of the request: the one its token was issued for, else the one the parent chose
     * last (a parent's own token, as the login screens use it before the student token arrives).
     */
    static String studentId(Backend b, Request r) {
        Backend.Session session = r.session();
        if (session == null) {
            throw new Reply.Abort(Reply.tokenExpired());
        }
        if (session.studentId != null) {
            return session.studentId;
        }
        String current = Backend.text(parent(b, session.phone), "currentStudentId");
        if (current == null) {
            throw new Reply.Abort(Reply.error(400, 400, "请先选择学生"));
        }
        return current;
    }

    /** The student record of the request's student. */
    static JsonObject student(Backend b, Request r) {
        return b.find("students", "id", studentId(b, r));
    }

    static boolean owns(JsonObject parent, String studentId) {
        JsonElement ids = parent == null ? null : parent.get("studentIds");
        if (ids == null || !ids.isJsonArray()) {
            return false;
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            if (id.getAsString().equals(studentId)) {
                return true;
            }
        }
        return false;
    }

    static JsonArray students(Backend b, JsonObject parent) {
        JsonArray list = new JsonArray();
        JsonElement ids = parent == null ? null : parent.get("studentIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject student = b.find("students", "id", id.getAsString());
                if (student != null) {
                    list.add(student);
                }
            }
        }
        return list;
    }

    /** A student as the app reads it: an avatar that the data gives as a path here gets this server's address. */
    static JsonObject withAvatar(Request r, JsonObject student) {
        JsonObject copy = student.deepCopy();
        JsonElement avatar = copy.get("avatar");
        String url = avatar != null && avatar.isJsonObject() ? Backend.text(avatar.getAsJsonObject(), "url") : null;
        if (url != null && !url.startsWith("http")) {
            avatar.getAsJsonObject().addProperty("url", "http://" + r.header("host") + "/" + url);
        }
        return copy;
    }

    static JsonArray withAvatars(Request r, JsonArray students) {
        JsonArray list = new JsonArray();
        students.forEach(e -> list.add(withAvatar(r, e.getAsJsonObject())));
        return list;
    }

    /** A mainland mobile number: 11 digits, 13x to 19x. */
    private static String checkedPhone(String phone) {
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw new Reply.Abort(Reply.error(400, ERROR_PHONE_WRONG, "手机号格式错误"));
        }
        return phone;
    }

    private static void checkCaptcha(Backend b, String phone, String captcha) {
        if (!b.checkCaptcha(phone, captcha)) {
            throw new Reply.Abort(Reply.error(400, ERROR_CAPTCHA_WRONG, "验证码错误"));
        }
    }

    private static Reply token(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        return Reply.bean(body);
    }
}
