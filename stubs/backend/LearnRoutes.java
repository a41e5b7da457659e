package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in (see Backend): the learn tab's feed. The student's tasks (FeedApi feedList and
 * feedSubject: the learn tab's open tasks, the assignment list and its subject filter), the
 * teachers' messages (messageList read and unread, messageRedPoint, messageRemind, closedRemind)
 * and the point total (PointApi xPet/totalPoint), as the app's callers read them.
 * A task is handed in (hasSubmitted, taskStatus 1: off the card, done in the list, counted today) once
 * the work that the stand-in keeps for its assignment (content.assignmentID) is handed in (see
 * handedIn); the data's own hasSubmitted / taskStatus stand for what was handed in before.
 * Data: "feedTasks" (studentId and the Dynamic bean: id, createdAt, type, subject, content with its
 * curriculum, rewardPoint, hasSubmitted, taskStatus ...), "feedMessages" (studentId, hasHandled,
 * remindClosed and the Dynamic bean, createdBy included; content.pagePath is the report's page, as in
 * CurriculumRoutes' reports), "xPetPoints" (studentId, totalPoint).
 */
final class LearnRoutes {

    private LearnRoutes() {
    }

    static void register(Backend b) {
        b.on("POST", "app-feed-service/feed/feedList", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject task : newestFirst(b.where("feedTasks", "studentId", r.studentId()))) {
                mine.add(withKeptState(b, r.studentId(), task));
            }
            JsonObject feed = new JsonObject();
            JsonArray tasks = new JsonArray();
            if (r.intParam("isPreview", 0) == 1) {
                // the learn tab's card: the tasks still to do
                for (JsonObject task : mine) {
                    if (!bool(task, "hasSubmitted")) {
                        tasks.add(task);
                    }
                }
            } else {
                tasks = page(r, bySubject(mine, r.param("subject")));
            }
            feed.addProperty("showAll", mine.size() > tasks.size());
            feed.add("taskList", tasks);
            feed.addProperty("todayFinishCount", finishedToday(mine));
            return Reply.bean(feed);
        });
        b.on("GET", "app-feed-service/feed/feedSubject", r -> {
            JsonArray names = new JsonArray();
            for (JsonObject task : newestFirst(b.where("feedTasks", "studentId", r.studentId()))) {
                JsonElement name = subject(task).get("name");
                if (name != null && !names.contains(name)) {
                    names.add(name);
                }
            }
            JsonObject subjects = new JsonObject();
            subjects.add("subjectList", names);
            return Reply.bean(subjects);
        });
        b.on("POST", "app-feed-service/feed/messageList", r -> {
            String handled = r.param("hasHandled");
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject message : bySubject(messages(b, r), r.param("subject"))) {
                if (handled == null || Boolean.parseBoolean(handled) == bool(message, "hasHandled")) {
                    shown.add(withReportUrl(r, message));
                }
            }
            JsonObject list = new JsonObject();
            list.add("messageList", page(r, shown));
            return Reply.bean(list);
        });
        b.on("GET", "app-feed-service/feed/messageRedPoint", r -> Reply.bean(unread(messages(b, r)).size()));
        b.on("GET", "app-feed-service/feed/messageRemind", r -> {
            JsonArray toasts = new JsonArray();
            for (JsonObject message : reminded(messages(b, r))) {
                toasts.add(withReportUrl(r, message));
            }
            JsonObject notice = new JsonObject();
            notice.add("messageToastList", toasts);
            return Reply.bean(notice);
        });
        b.on("GET", "app-feed-service/feed/closedRemind", r -> {
            // the reminder is closed; "viewed" also reads the message it showed (the newest)
            List<JsonObject> pending = reminded(messages(b, r));
            for (JsonObject message : pending) {
                message.addProperty("remindClosed", true);
            }
            if (!pending.isEmpty() && Boolean.parseBoolean(r.required("hasRead"))) {
                pending.get(0).addProperty("hasHandled", true);
                pending.get(0).getAsJsonObject("content").addProperty("hasRead", true);
            }
            return Reply.bean(new JsonObject());
        });
        b.on("GET", "app-point-service/xPet/totalPoint", r -> {
            JsonObject points = b.find("xPetPoints", "studentId", r.studentId());
            JsonObject total = new JsonObject();
            total.addProperty("totalPoint", points == null ? 0 : points.get("totalPoint").getAsInt());
            return Reply.bean(total);
        });
    }

    /** A copy of the task, handed in (hasSubmitted, taskStatus 1) when the work kept for its assignment is. */
    private static JsonObject withKeptState(Backend b, String studentId, JsonObject task) {
        JsonObject copy = task.deepCopy();
        if (handedIn(b, studentId, copy)) {
            copy.addProperty("hasSubmitted", true);
            copy.addProperty("taskStatus", 1);
        }
        return copy;
    }

    /**
     * Whether the work the stand-in keeps for the task's assignment is handed in, as the screens that
     * the task opens hand it in: the ten-person class test and the one-on-one after-class practice as
     * a part of its own ("tikuHandIns", TimuRoutes), the previews and consolidations as their parts
     * ("partWorks", CurriculumRoutes: videos watched, questions handed in), the wrong-question review
     * as its lesson's (WrongTitleRoutes' "wtReviewedLessons", by the lesson and lesson plan the task
     * names, which the review is asked by), the ten-person English tasks and after-class practice by
     * their status ("tenWorkStatus", TenTtRoutes), the two-teacher English tasks by theirs
     * ("ttWorkStatus", else their lesson's).
     */
    private static boolean handedIn(Backend b, String studentId, JsonObject task) {
        JsonObject content = task.getAsJsonObject("content");
        String assignmentId = Backend.text(content, "assignmentID");
        JsonElement c = content.get("curriculum");
        JsonObject curriculum = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
        if (assignmentId == null) {
            return false;
        }
        switch (String.valueOf(Backend.text(task.getAsJsonObject("type"), "id"))) {
            case "NoticeKTFX":
                return TimuRoutes.handIn(b, studentId, assignmentId) != null;
            case "NoticeKQYX":
            case "NoticeKHZY":
            case "NoticeNewKHZY":
                return CurriculumRoutes.partsDone(b, studentId, assignmentId);
            case "NoticeOOOCTFX":
                return WrongTitleRoutes.reviewed(b, studentId, Backend.text(curriculum, "lessonID"),
                        Backend.text(curriculum, "lessonPlanId")) != null;
            case "NoticeKHLX":
                if ("xhOneOnOne".equals(Backend.text(curriculum, "type"))) {
                    return TimuRoutes.handIn(b, studentId, assignmentId) != null;
                }
                return TenTtRoutes.workStatus(b, studentId, assignmentId) == TenTtRoutes.WORK_DONE;
            case "NoticeDCDZZ":
            case "NoticeIBXLC":
            case "NoticeTLJJC":
            case "NoticeTKKHLX":
            case "NoticeTSKS":
                return TenTtRoutes.workStatus(b, studentId, assignmentId) == TenTtRoutes.WORK_DONE;
            case "NoticeSSDCCG":
            case "NoticeSSZRPD":
                return TenTtRoutes.ttWorkStatus(b, studentId, assignmentId) == TenTtRoutes.TT_WORK_DONE;
            default:
                return false;
        }
    }

    /** The messages of the request's student, newest first. */
    private static List<JsonObject> messages(Backend b, Request r) {
        return newestFirst(b.where("feedMessages", "studentId", r.studentId()));
    }

    /** A copy of the message with its report's address (content.pagePath) on this server. */
    private static JsonObject withReportUrl(Request r, JsonObject message) {
        JsonObject copy = message.deepCopy();
        String page = Backend.text(copy.getAsJsonObject("content"), "pagePath");
        if (page != null) {
            copy.getAsJsonObject("content").addProperty("reportURL", "http://" + r.header("host") + "/" + page);
        }
        return copy;
    }

    private static List<JsonObject> unread(List<JsonObject> messages) {
        List<JsonObject> unread = new ArrayList<>();
        for (JsonObject message : messages) {
            if (!bool(message, "hasHandled")) {
                unread.add(message);
            }
        }
        return unread;
    }

    /** The unread messages whose reminder has not been closed yet, newest first. */
    private static List<JsonObject> reminded(List<JsonObject> messages) {
        List<JsonObject> pending = new ArrayList<>();
        for (JsonObject message : unread(messages)) {
            if (!bool(message, "remindClosed")) {
                pending.add(message);
            }
        }
        return pending;
    }

    /** The records of the subject asked for, by id or name (none = all). */
    private static List<JsonObject> bySubject(List<JsonObject> records, String subject) {
        if (subject == null || subject.isEmpty()) {
            return records;
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : records) {
            JsonObject s = subject(record);
            if (subject.equals(Backend.text(s, "id")) || subject.equals(Backend.text(s, "name"))) {
                kept.add(record);
            }
        }
        return kept;
    }

    /** One page: the records older than the timestamp asked for (the last one shown), size of them. */
    private static JsonArray page(Request r, List<JsonObject> records) {
        String timestamp = r.param("timestamp");
        int size = r.intParam("size", 20);
        JsonArray page = new JsonArray();
        for (JsonObject record : records) {
            if (page.size() < size && (timestamp == null || createdAt(record) < Double.parseDouble(timestamp))) {
                page.add(record);
            }
        }
        return page;
    }

    /** The tasks handed in that were set today (server time). */
    private static int finishedToday(List<JsonObject> tasks) {
        long today = System.currentTimeMillis() / 86_400_000L;
        int n = 0;
        for (JsonObject task : tasks) {
            if (bool(task, "hasSubmitted") && (long) (createdAt(task) / 86_400) == today) {
                n++;
            }
        }
        return n;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        records.sort((x, y) -> Double.compare(createdAt(y), createdAt(x)));
        return records;
    }

    private static double createdAt(JsonObject record) {
        return record.get("createdAt").getAsDouble();
    }

    private static JsonObject subject(JsonObject record) {
        JsonElement s = record.get("subject");
        return s != null && s.isJsonObject() ? s.getAsJsonObject() : new JsonObject();
    }

    private static boolean bool(JsonObject record, String field) {
        return "true".equals(Backend.text(record, field));
    }
}
