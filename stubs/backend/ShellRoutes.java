package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in (see Backend): the app shell. What MainActivity asks at start (the update check,
 * the daily-login points, the point kinds, the grade confirmation, the student's course tags and
 * campuses), the choose-course tab (its page config, the campaign cities and the student's city, a
 * shared course command) and the personal tab's menu, as AppApi, UserApi, PointApi, AuthApi,
 * CourseApi and PersonalApi call them.
 * Data (stubs/backend/data/shell.json): "appReleases" (versionCode, promptType, h5Link, studentIds:
 * the students a release is offered to, null for all), "gradeConfirms" (studentId, needConfirm,
 * confirmReason), "pointKinds" (id, name, point), "everydayLogins" (studentId, day, point: kept),
 * "studentHrms" (studentId, xhHrms, ssHrms: the campus of each business line, the HrmsBO bean),
 * "campaignProvinces" (the ChooseCourseProvince list), "campaignStudents" (studentId, cityId,
 * remainTimes), "chooseCoursePages" (the page urls of ChooseCourseConfig, relative to this host),
 * "chooseCourseGrades" (the config's grade list), "shareCommands" (word, studentId: who shared,
 * valid, shareContent, shareBtnText, sharePath), "personalMenu" (the PersonalMenuBean modules).
 * Reads "students" and "curricula" of the other groups.
 */
final class ShellRoutes {

    /** The code UnbindCallback reads as a refused city change. */
    static final int ERROR_CITY_CHANGE = 30000001;

    private static final Pattern VERSION_CODE = Pattern.compile("\\((\\d+)\\)");

    private ShellRoutes() {
    }

    static void register(Backend b) {
        b.on("GET", "tequila/version/update", r -> Reply.bean(update(b, r)));
        b.on("POST", "app-point-service/point/everyday/login", r -> {
            String studentId = r.studentId();
            String day = LocalDate.now().toString();
            JsonObject kind = b.find("pointKinds", "id", r.required("id"));
            boolean given = false;
            for (JsonObject login : b.where("everydayLogins", "studentId", studentId)) {
                given |= day.equals(Backend.text(login, "day"));
            }
            if (kind != null && !given) {
                JsonObject login = new JsonObject();
                login.addProperty("studentId", studentId);
                login.addProperty("day", day);
                login.add("point", kind.get("point"));
                b.table("everydayLogins").add(login);
            }
            return Reply.bean(new JsonObject());
        });
        b.open("GET", "app-point-service/point/system", r -> {
            JsonArray kinds = new JsonArray();
            for (JsonElement e : b.table("pointKinds")) {
                JsonObject kind = new JsonObject();
                kind.add("id", e.getAsJsonObject().get("id"));
                kind.add("point", e.getAsJsonObject().get("point"));
                kinds.add(kind);
            }
            return Reply.bean(kinds);
        });
        b.on("GET", "tequila/student/grade/confirm", r -> {
            JsonObject student = AccountRoutes.student(b, r);
            JsonObject confirm = b.find("gradeConfirms", "studentId", r.studentId());
            JsonObject info = new JsonObject();
            info.add("currentGrade", student.get("grade"));
            info.addProperty("needConfirm", confirm != null && confirm.get("needConfirm").getAsBoolean());
            info.addProperty("confirmReason", confirm == null ? 0 : confirm.get("confirmReason").getAsInt());
            return Reply.bean(info);
        });
        b.on("POST", "tequila/student/grade/confirm", r -> {
            JsonObject confirm = b.find("gradeConfirms", "studentId", r.studentId());
            if (confirm != null) {
                confirm.addProperty("needConfirm", Boolean.parseBoolean(r.required("needConfirm")));
            }
            return Reply.bean(new JsonObject());
        });
        b.on("GET", "tequila/student/growingIO/business/config", r -> {
            JsonObject tags = new JsonObject();
            tags.add("businessTagList", businessTags(curriculumTags(b, r.studentId())));
            tags.add("curriculumTagList", curriculumTags(b, r.studentId()));
            return Reply.bean(tags);
        });
        b.on("GET", "app-account-service/app/common/curriculumTag", r -> Reply.wrapped(curriculumTags(b, r.studentId())));
        b.on("GET", "app-account-service/app/user/hrmsInfo", r -> {
            JsonObject hrms = b.find("studentHrms", "studentId", r.studentId());
            JsonObject info = new JsonObject();
            info.add("xhHrms", hrms == null ? null : hrms.get("xhHrms"));
            info.add("ssHrms", hrms == null ? null : hrms.get("ssHrms"));
            return Reply.wrapped(info);
        });
        registerChooseCourse(b);
        b.on("GET", "app-account-service/app/student/selfCenterDynamicShow", r -> {
            JsonArray modules = new JsonArray();
            for (JsonElement e : b.table("personalMenu")) {
                JsonObject module = e.getAsJsonObject().deepCopy();
                for (JsonElement node : module.getAsJsonArray("moduleNodes")) {
                    JsonObject n = node.getAsJsonObject();
                    if ("1".equals(Backend.text(n, "nodeType"))) {
                        n.addProperty("nodeUrl", pageUrl(r, Backend.text(n, "nodeUrl")));
                    }
                }
                modules.add(module);
            }
            JsonObject menu = new JsonObject();
            menu.add("dynamicConfig", modules);
            menu.addProperty("coursesTaken", b.where("curricula", "studentId", r.studentId()).size());
            return Reply.wrapped(menu);
        });
    }

    /**
     * The choose-course tab: the page config of the student's campaign city, the cities, the
     * student's choice of one (each change after the first uses up one of remainTimes), and the
     * course a shared command stands for.
     */
    private static void registerChooseCourse(Backend b) {
        b.on("GET", "app-account-service/app/course/getChoseCoursePage", r -> {
            JsonObject campaign = campaign(b, r.studentId());
            JsonObject config = new JsonObject();
            for (String key : b.object("chooseCoursePages").keySet()) {
                config.addProperty(key, pageUrl(r, Backend.text(b.object("chooseCoursePages"), key)));
            }
            JsonObject city = city(b, Backend.text(campaign, "cityId"));
            config.addProperty("cityId", city == null ? null : city.get("cityId").getAsInt());
            config.addProperty("cityName", Backend.text(city, "cityName"));
            config.addProperty("branchId", Backend.text(city, "branchId"));
            config.add("remainTimes", campaign.get("remainTimes"));
            if (Backend.text(campaign, "h5Token") == null) {
                campaign.addProperty("h5Token", b.newId("h5t-"));
            }
            config.add("h5Token", campaign.get("h5Token"));
            config.add("gradeList", b.table("chooseCourseGrades"));
            return Reply.bean(config);
        });
        b.on("GET", "app-account-service/app/course/getCampaignCityList", r -> Reply.bean(b.table("campaignProvinces")));
        b.on("POST", "app-account-service/app/course/campaignStudentCity", r -> {
            JsonObject campaign = campaign(b, r.studentId());
            JsonObject city = city(b, r.required("cityId"));
            if (city == null) {
                return refused(ERROR_CITY_CHANGE, "该城市暂未开放");
            }
            boolean first = Backend.text(campaign, "cityId") == null;
            int remain = campaign.get("remainTimes").getAsInt();
            if (!first && remain <= 0) {
                return refused(ERROR_CITY_CHANGE, "城市切换次数已用完");
            }
            campaign.add("cityId", city.get("cityId"));
            if (!first) {
                campaign.addProperty("remainTimes", remain - 1);
            }
            return Reply.wrapped(new JsonObject());
        });
        b.on("POST", "app-account-service/app/course/getShareInfo", r -> {
            JsonObject command = b.find("shareCommands", "word", r.required("word").trim());
            JsonObject info = new JsonObject();
            info.addProperty("isValid", command != null && command.get("valid").getAsBoolean());
            if (command != null) {
                JsonObject sharer = b.find("students", "id", Backend.text(command, "studentId"));
                info.addProperty("shareText", "来自" + Backend.text(sharer, "name") + "的分享");
                info.add("shareContent", command.get("shareContent"));
                info.add("shareBtnText", command.get("shareBtnText"));
                info.addProperty("shareUrl", pageUrl(r, Backend.text(command, "sharePath")));
            }
            return Reply.bean(info);
        });
    }

    /**
     * The update offered to the client: the newest release offered to the student. When it is
     * newer than the client's version (X-User-Agent "Android-name(code)"), its prompt; else
     * promptType 4, "already the latest".
     */
    private static JsonObject update(Backend b, Request r) {
        String studentId = r.studentId();
        int clientCode = 0;
        Matcher m = VERSION_CODE.matcher(String.valueOf(r.header("x-user-agent")));
        if (m.find()) {
            clientCode = Integer.parseInt(m.group(1));
        }
        JsonObject newest = null;
        for (JsonElement e : b.table("appReleases")) {
            JsonObject release = e.getAsJsonObject();
            JsonElement audience = release.get("studentIds");
            boolean offered = audience == null || audience.isJsonNull() || audience.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(studentId));
            if (offered && (newest == null || release.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                newest = release;
            }
        }
        JsonObject update = new JsonObject();
        if (newest == null) {
            update.addProperty("promptType", 4);
            return update;
        }
        update.addProperty("promptType", newest.get("versionCode").getAsInt() > clientCode ? newest.get("promptType").getAsInt() : 4);
        update.addProperty("h5Link", pageUrl(r, Backend.text(newest, "h5Link")));
        return update;
    }

    /** The course types of the student's open courses, as the tags name them. */
    private static JsonArray curriculumTags(Backend b, String studentId) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject course : b.where("curricula", "studentId", studentId)) {
            if (!"true".equals(Backend.text(course, "isClose")) && Backend.text(course, "type") != null) {
                types.add(Backend.text(course, "type"));
            }
        }
        JsonArray tags = new JsonArray();
        types.forEach(tags::add);
        return tags;
    }

    /** The business lines of those course types: two-teacher, ten-person, one-on-one, the rest. */
    private static JsonArray businessTags(JsonArray curriculumTags) {
        Set<String> lines = new LinkedHashSet<>();
        for (JsonElement tag : curriculumTags) {
            switch (tag.getAsString()) {
                case "shuangshi":
                    lines.add("ss");
                    break;
                case "shiRenKeTang":
                    lines.add("xhSRKT");
                    break;
                case "xhOneOnOne":
                    lines.add("xhOOO");
                    break;
                default:
                    lines.add("xh");
                    break;
            }
        }
        JsonArray tags = new JsonArray();
        lines.forEach(tags::add);
        return tags;
    }

    /** The student's campaign record, made (no city, one change) on first use. */
    private static JsonObject campaign(Backend b, String studentId) {
        JsonObject campaign = b.find("campaignStudents", "studentId", studentId);
        if (campaign == null) {
            campaign = new JsonObject();
            campaign.addProperty("studentId", studentId);
            campaign.add("cityId", null);
            campaign.addProperty("remainTimes", 1);
            b.table("campaignStudents").add(campaign);
        }
        return campaign;
    }

    /** A campaign city by id, or null. */
    private static JsonObject city(Backend b, String cityId) {
        if (cityId == null) {
            return null;
        }
        for (JsonElement province : b.table("campaignProvinces")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cityList")) {
                if (cityId.equals(Backend.text(city.getAsJsonObject(), "cityId"))) {
                    return city.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A page of this host, by its path in the data, as the request reached it. */
    private static String pageUrl(Request r, String path) {
        return path == null ? null : "http://" + r.header("host") + "/" + path;
    }

    /** A KRetrofit refusal: HTTP 200 with the error code in the envelope. */
    private static Reply refused(int errorCode, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", errorCode);
        body.addProperty("msg", msg);
        body.add("data", null);
        return new Reply(200, body.toString());
    }
}
