package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in (see Backend): the student's courses and what their pages open, as the app's
 * callers read them. The course lists and their filter options (CurriculumApi: the learn tab, My
 * courses, the personal "my curriculum"), the live course page (LiveCurriculumApi), a ten-person
 * lesson's supplementary materials and the PDFs the records name (served here); the one-on-one
 * course page, the reports, the part lists and the live, replay and recorded videos are in the
 * groups below, each with its data.
 * Data: "curricula" (studentId, genre {id, name}, totalHours, availableHours, and the MyCurriculum
 * bean: id, name, type, grade, subject, classId, classType, classTypeName, classTwoId,
 * contractProductId, isClose, info, nextCourse ...), "liveCurricula" (studentId and the
 * LiveCurriculumDetailBO bean; its reports' read marks are those of "studyReports"), "tenSupInfos"
 * (studentId, assignmentId and the SupInfoBean bean, each file's path on this server).
 */
final class CurriculumRoutes {

    private CurriculumRoutes() {
    }

    static void register(Backend b) {
        b.on("GET", "app-teach-service/app/curriculum/options", r -> {
            List<JsonObject> mine = curricula(b, r);
            JsonObject options = new JsonObject();
            options.add("genreList", distinct(mine, "genre"));
            options.add("gradeList", distinct(mine, "grade"));
            options.add("subjectList", distinct(mine, "subject"));
            return Reply.bean(options);
        });
        b.on("GET", "app-teach-service/app/curriculum/list", r -> Reply.bean(courseList(b, r)));
        b.on("GET", "app-teach-service/app/curriculum/v2/list", r -> Reply.wrapped(courseList(b, r)));
        registerOneOnOne(b);
        registerReports(b);
        registerParts(b);
        registerLiveAndRecorded(b);
        // the PDFs of the plans and reports above: a one-page document naming the file
        b.open("GET", "files/{name}", r -> {
            String name = r.param("name");
            if (!name.endsWith(".pdf") || !pdfPaths(b).contains("files/" + name)) {
                throw new Reply.Abort(Reply.error(404, 404, "文件不存在"));
            }
            return new Reply(200, "application/pdf", pdf(name));
        });
        b.on("GET", "app-live-service/app/live/curriculumDetail", r -> {
            JsonObject detail = owned(b, r, "liveCurricula", "contractProductId", r.required("contractProductId"));
            JsonObject copy = detail.deepCopy();
            for (JsonElement lesson : copy.getAsJsonArray("classCourseInfos")) {
                for (JsonElement report : lesson.getAsJsonObject().getAsJsonArray("reportList")) {
                    JsonObject row = b.find("studyReports", "reportId", Backend.text(report.getAsJsonObject(), "reportId"));
                    report.getAsJsonObject().addProperty("reportUrl", base(r) + Backend.text(row, "pagePath"));
                    report.getAsJsonObject().addProperty("status", row.get("readFlag").getAsInt());
                }
            }
            return Reply.wrapped(copy);
        });
        b.on("GET", "app-teach-service/app/tenStudent/supInfo/detail", r -> {
            JsonObject supInfo = null;
            for (JsonObject row : b.where("tenSupInfos", "assignmentId", r.required("assignmentId"))) {
                if (r.studentId().equals(Backend.text(row, "studentId")) && r.required("classId").equals(Backend.text(row, "classId"))
                        && r.required("courseNum").equals(Backend.text(row, "courseNum"))) {
                    supInfo = row.deepCopy();
                }
            }
            if (supInfo == null) {
                throw new Reply.Abort(Reply.error(200, 404, "课节不存在"));
            }
            int open = 0;
            JsonArray files = supInfo.getAsJsonArray("studyMaterialResourceList");
            for (JsonElement e : files) {
                JsonObject file = e.getAsJsonObject();
                file.addProperty("resourceUrl", base(r) + Backend.text(file, "path"));
                open += file.get("openFlag").getAsBoolean() ? 1 : 0;
            }
            supInfo.addProperty("totalCount", files.size());
            supInfo.addProperty("openCount", open);
            return Reply.wrapped(supInfo);
        });
    }

    /** The paths of the PDFs the records name. */
    private static List<String> pdfPaths(Backend b) {
        List<String> paths = new ArrayList<>();
        for (String table : new String[]{"ooTutorPlans", "ooAnalyses", "tenSupInfos", "ooLessons"}) {
            for (JsonElement e : b.table(table)) {
                collectPaths(e, paths);
            }
        }
        return paths;
    }

    private static void collectPaths(JsonElement e, List<String> paths) {
        if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().endsWith(".pdf")) {
                    paths.add(field.getValue().getAsString());
                } else {
                    collectPaths(field.getValue(), paths);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                collectPaths(item, paths);
            }
        }
    }

    /** A one-page PDF that shows the file's name. */
    private static String pdf(String name) {
        String text = "BT /F1 18 Tf 72 720 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n").toString();
    }

    /** The record of a list with the field's value that belongs to the request's student; 404 when none. */
    static JsonObject owned(Backend b, Request r, String table, String field, String value) {
        for (JsonObject row : b.where(table, field, value)) {
            if (r.studentId().equals(Backend.text(row, "studentId"))) {
                return row;
            }
        }
        throw new Reply.Abort(Reply.error(404, 404, "记录不存在"));
    }

    /**
     * The student's reports (ReportApi, the Me tab's report lists) and their read marks, as the
     * report pages set them: the one-on-one tutor plans, exam analyses and class feedback come from
     * the one-on-one records, the other kinds from "studyReports" (studentId, curriculumType,
     * feedType, pagePath and the ReportBO bean).
     */
    private static void registerReports(Backend b) {
        b.on("GET", "app-feed-service/feed/studyMessage/reportList", r -> {
            String feedType = r.required("feedType");
            List<JsonObject> reports = new ArrayList<>();
            if ("NoticeFDFA".equals(feedType) || "NoticeCSFX".equals(feedType)) {
                for (JsonObject row : b.where("NoticeFDFA".equals(feedType) ? "ooTutorPlans" : "ooAnalyses", "studentId", r.studentId())) {
                    JsonObject report = new JsonObject();
                    report.addProperty("reportId", Backend.text(row, "id"));
                    report.addProperty("reportType", row.get("version").getAsInt() == 2 ? 1 : 0);
                    report.addProperty("title", "NoticeFDFA".equals(feedType) ? "规划方案"
                            : Backend.text(row, "gradeName") + " " + Backend.text(row, "termName") + " " + Backend.text(row, "examTypeName"));
                    report.addProperty("readFlag", row.get("readStatus").getAsBoolean() ? 1 : 0);
                    report.addProperty("uploadDate", row.get("uploadDate").getAsLong());
                    if (row.has("pdfPath")) {
                        report.addProperty("reportUrl", base(r) + Backend.text(row, "pdfPath"));
                    }
                    reports.add(report);
                }
            } else if ("NoticeKTFK".equals(feedType)) {
                for (JsonObject lesson : b.where("ooLessons", "studentId", r.studentId())) {
                    JsonObject feedBack = lesson.getAsJsonObject("feedBack");
                    if (feedBack != null) {
                        JsonObject report = new JsonObject();
                        report.addProperty("reportId", Backend.text(feedBack, "reportId"));
                        report.addProperty("title", "第" + Backend.text(lesson, "lessonNum") + "次课 课堂反馈");
                        report.addProperty("date", Backend.text(lesson, "courseDate"));
                        report.addProperty("readFlag", feedBack.get("feedBackReadStatus").getAsBoolean() ? 1 : 0);
                        report.addProperty("reportUrl", base(r) + Backend.text(feedBack, "pagePath"));
                        reports.add(report);
                    }
                }
            } else {
                for (JsonObject row : b.where("studyReports", "studentId", r.studentId())) {
                    if (feedType.equals(Backend.text(row, "feedType")) && r.required("curriculumType").equals(Backend.text(row, "curriculumType"))) {
                        JsonObject report = row.deepCopy();
                        report.addProperty("reportUrl", base(r) + Backend.text(row, "pagePath"));
                        reports.add(report);
                    }
                }
            }
            int pageNum = r.intParam("pageNum", 1);
            int pageSize = r.intParam("pageSize", 50);
            JsonObject list = new JsonObject();
            list.add("list", page(reports, pageNum, pageSize));
            list.addProperty("pageNum", pageNum);
            list.addProperty("pageSize", pageSize);
            list.addProperty("totalCount", reports.size());
            return Reply.wrapped(list);
        });
        b.on("PUT", "martini/feed/all/KTBG/{reportId}", r -> {
            markRead(b, r, "shiRenKeTang", "NoticeKTBG", r.param("reportId"), r.jsonObject().get("hasRead").getAsBoolean());
            return Reply.bean(new JsonObject());
        });
        b.on("PUT", "app-feed-service/twoTeacher/afterClass/report/readStatus", r -> {
            markRead(b, r, "shuangshi", "NoticeKTBG", r.required("assignmentID"), true);
            return Reply.wrapped(true);
        });
    }

    /**
     * The part lists of the ten-person and two-teacher lessons' assignments (TenClassApi,
     * TwoTeacherApi): the preview and consolidation parts with their videos and questions, the
     * two-teacher after-class tasks and photo consolidation, the watched videos and the preview
     * bonus. A part's questions are the question engine's ("tikuQuestions" of the part's
     * paperPartId, with the student's "tikuAnswers"); a part is answered once the student handed it
     * in ("tikuHandIns").
     * Data: "partWorks" (studentId, assignmentId, kind: ten / ttBefore / ttAfter / ttPhoto, subjectId,
     * workType, classId, courseId, courseName, point, parts: paperPartId, partType, video or videos:
     * the TimuVideoEntity bean with its file's path), "videoWatches" and "partBonuses" (what the app
     * sent).
     */
    private static void registerParts(Backend b) {
        b.on("GET", "tea_api/xfw/t/v1/tenPersonClass/queryWorkContent", r -> Reply.bean(workContent(b, r, work(b, r, "ten"))));
        b.on("GET", "tequila/study/twoTeacherClass/beforeCls/queryWorkContent",
                r -> Reply.bean(workContent(b, r, work(b, r, "ttBefore"))));
        b.on("GET", "app-teach-service/app/twoTeacher/afterClass/english", r -> {
            JsonArray parts = new JsonArray();
            for (JsonElement e : work(b, r, "ttAfter").getAsJsonArray("parts")) {
                JsonObject part = e.getAsJsonObject();
                JsonObject entity = new JsonObject();
                int partId = part.get("paperPartId").getAsInt();
                entity.addProperty("paperPartId", partId);
                entity.addProperty("partType", part.get("partType").getAsInt());
                if (part.has("videos")) {
                    JsonArray videos = new JsonArray();
                    boolean allWatched = true;
                    for (JsonElement v : part.getAsJsonArray("videos")) {
                        JsonObject video = video(b, r, v.getAsJsonObject());
                        boolean watched = watched(b, r, video.get("paperVideoId").getAsInt());
                        video.addProperty("newStatus", watched ? 2 : 1);
                        allWatched &= watched;
                        videos.add(video);
                    }
                    entity.add("videoList", videos);
                    entity.addProperty("newStatus", allWatched ? 2 : 1);
                } else {
                    List<JsonObject> questions = questions(b, r, partId);
                    entity.addProperty("workQuestionSize", questions.size());
                    entity.addProperty("newStatus", handedIn(b, r, partId) ? 2 : 1);
                    entity.addProperty("rightAccuary", accuracy(questions));
                }
                parts.add(entity);
            }
            return Reply.wrapped(parts);
        });
        b.on("GET", "app-teach-service/app/twoTeacher/afterClass/photograph", r -> {
            // a photo consolidation, or the photo task (partType 3) of an after-class assignment
            String kind = Backend.text(owned(b, r, "partWorks", "assignmentId", r.required("assignmentId")), "kind");
            JsonObject work = work(b, r, "ttAfter".equals(kind) ? "ttAfter" : "ttPhoto");
            if (!r.required("subjectId").equals(Backend.text(work, "subjectId"))) {
                throw new Reply.Abort(Reply.error(200, 400, "该作业不属于此科目"));
            }
            int partId = 0;
            for (JsonElement e : work.getAsJsonArray("parts")) {
                JsonObject part = e.getAsJsonObject();
                partId = !part.has("partType") || part.get("partType").getAsInt() == 3 ? part.get("paperPartId").getAsInt() : partId;
            }
            List<JsonObject> questions = questions(b, r, partId);
            JsonArray pictures = new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonObject question : questions) {
                list.add(question);
                JsonElement pics = question.get("stuAnswerPicList");
                for (JsonElement pic : pics == null || !pics.isJsonArray() ? new JsonArray() : pics.getAsJsonArray()) {
                    JsonObject picture = new JsonObject();
                    picture.addProperty("stuAnswerPic", pic.getAsString());
                    picture.addProperty("status", question.get("correctFlag").getAsInt());
                    pictures.add(picture);
                }
            }
            boolean done = handedIn(b, r, partId);
            JsonObject content = new JsonObject();
            content.addProperty("assignmentId", work.get("assignmentId").getAsInt());
            content.addProperty("paperPartId", partId);
            content.addProperty("newStatus", done ? 2 : 1);
            content.addProperty("status", done ? 2 : 1);
            content.addProperty("showFlag", list.size() > 0 ? 1 : 0);
            content.addProperty("rightAccuary", accuracy(questions));
            content.add("workQuestionList", list);
            content.add("afterClassWorkPicVOList", pictures);
            return Reply.wrapped(content);
        });
        // shared: app-point-service/xPet/refresh/point (the points the part screens show; LearnRoutes' "xPetPoints")
        b.on("GET", "app-point-service/xPet/refresh/point", r -> {
            JsonObject points = b.find("xPetPoints", "studentId", r.studentId());
            JsonObject info = new JsonObject();
            info.addProperty("awakenID", r.intParam("id", 0));
            info.addProperty("totalPoint", points == null ? 0 : points.get("totalPoint").getAsInt());
            return Reply.bean(info);
        });
        b.on("POST", "tequila/study/video/finishWatch", r -> {
            work(b, r, "ten");
            JsonObject finish = new JsonObject();
            finish.addProperty("result", watch(b, r, r.intParam("paperPartId", 0)));
            finish.addProperty("success", true);
            finish.addProperty("point", 0);
            return Reply.bean(finish);
        });
        b.on("POST", "tequila/study/twoTeacherClass/video/finishWatch", r -> {
            watch(b, r, r.intParam("paperPartId", 0));
            return Reply.bean(new JsonObject());
        });
        b.on("POST", "tequila/study/twoTeacherClass/beforeClass/bonus", r -> {
            String assignmentId = r.required("uniqueBusinessId");
            JsonObject work = owned(b, r, "partWorks", "assignmentId", assignmentId);
            JsonObject result = new JsonObject();
            boolean first = true;
            for (JsonObject bonus : b.where("partBonuses", "assignmentId", assignmentId)) {
                first &= !r.studentId().equals(Backend.text(bonus, "studentId"));
            }
            boolean finished = true;
            for (JsonElement e : workContent(b, r, work).getAsJsonArray("workContentList")) {
                finished &= e.getAsJsonObject().get("finishFlag").getAsInt() == 1;
            }
            if (first && finished) {
                JsonObject bonus = new JsonObject();
                bonus.addProperty("studentId", r.studentId());
                bonus.addProperty("assignmentId", assignmentId);
                bonus.addProperty("typeId", r.param("typeId"));
                b.table("partBonuses").add(bonus);
            }
            result.addProperty("result", first && finished);
            result.addProperty("point", first && finished ? work.get("point").getAsInt() : 0);
            return Reply.bean(result);
        });
    }

    /** The request's assignment of one kind, of the request's student; 404 when there is none. */
    private static JsonObject work(Backend b, Request r, String kind) {
        JsonObject work = owned(b, r, "partWorks", "assignmentId", r.required(r.param("assignmentId") != null ? "assignmentId" : "assignmentID"));
        if (!kind.equals(Backend.text(work, "kind"))) {
            throw new Reply.Abort(Reply.error(404, 404, "作业不存在"));
        }
        return work;
    }

    /**
     * The completion in percent of the student's preview or consolidation that holds the part, as
     * its work content counts it; 0 for a part of none.
     */
    static int completionRate(Backend b, Request r, String partId) {
        for (JsonObject work : b.where("partWorks", "studentId", r.studentId())) {
            for (JsonElement e : work.getAsJsonArray("parts")) {
                if (partId.equals(Backend.text(e.getAsJsonObject(), "paperPartId"))) {
                    return workContent(b, r, work).get("completionRate").getAsInt();
                }
            }
        }
        return 0;
    }

    /**
     * Whether the student did every part of the assignment (the learn feed's state of its task): each
     * video watched, each part's questions handed in; false for an assignment with no parts here.
     */
    static boolean partsDone(Backend b, String studentId, String assignmentId) {
        for (JsonObject work : b.where("partWorks", "assignmentId", assignmentId)) {
            if (!studentId.equals(Backend.text(work, "studentId"))) {
                continue;
            }
            for (JsonElement e : work.getAsJsonArray("parts")) {
                JsonObject part = e.getAsJsonObject();
                String partId = Backend.text(part, "paperPartId");
                boolean watched = !part.has("video") || watched(b, studentId, partId);
                for (JsonElement v : part.has("videos") ? part.getAsJsonArray("videos") : new JsonArray()) {
                    watched &= watched(b, studentId, Backend.text(v.getAsJsonObject(), "paperVideoId"));
                }
                boolean answered = b.where("tikuQuestions", "partId", partId).isEmpty()
                        || TimuRoutes.handIn(b, studentId, partId) != null;
                if (!watched || !answered) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /** The work content of a preview or consolidation (TenKHZYContent / TTKQYXContent); rates in percent. */
    private static JsonObject workContent(Backend b, Request r, JsonObject work) {
        JsonArray parts = new JsonArray();
        int done = 0;
        boolean anyVideo = false;
        for (JsonElement e : work.getAsJsonArray("parts")) {
            JsonObject part = e.getAsJsonObject();
            int partId = part.get("paperPartId").getAsInt();
            JsonObject info = new JsonObject();
            info.addProperty("paperPartId", partId);
            info.addProperty("classId", Backend.text(work, "classId"));
            info.addProperty("courseId", Backend.text(work, "courseId"));
            boolean watched = true;
            if (part.has("video")) {
                anyVideo = true;
                info.add("tpcWorkVideo", video(b, r, part.getAsJsonObject("video")));
                watched = watched(b, r, partId);
            }
            List<JsonObject> questions = questions(b, r, partId);
            JsonArray list = new JsonArray();
            questions.forEach(list::add);
            boolean answered = questions.isEmpty() || handedIn(b, r, partId);
            info.addProperty("isContainVideo", part.has("video") ? 1 : 0);
            info.add("workQuestionList", list);
            info.addProperty("finishWatch", part.has("video") && watched);
            info.addProperty("finishAnswer", !questions.isEmpty() && answered);
            info.addProperty("finishFlag", watched && answered ? 1 : 0);
            info.addProperty("completionRate", watched && answered ? 100 : 0);
            JsonObject correct = new JsonObject();
            correct.addProperty("rightAccuary", accuracy(questions));
            correct.addProperty("classRank", 0);
            correct.addProperty("personNum", 0);
            info.add("correctResult", correct);
            done += watched && answered ? 1 : 0;
            parts.add(info);
        }
        JsonObject content = new JsonObject();
        content.addProperty("workType", work.get("workType").getAsInt());
        content.addProperty("isContainVideo", anyVideo ? 1 : 0);
        content.addProperty("classId", Backend.text(work, "classId"));
        content.addProperty("courseId", Backend.text(work, "courseId"));
        content.addProperty("courseName", Backend.text(work, "courseName"));
        content.addProperty("completionRate", parts.size() == 0 ? 0 : done * 100 / parts.size());
        content.addProperty("showCompleteButton", parts.size() > 0 && done == parts.size());
        content.add("workContentList", parts);
        // the two-teacher preview reads its parts as the task list
        content.add("taskList", parts);
        return content;
    }

    /** A video with its play addresses on this server. */
    private static JsonObject video(Backend b, Request r, JsonObject video) {
        JsonObject copy = video.deepCopy();
        String url = base(r) + Backend.text(video, "path");
        copy.addProperty("videoPlayUrlOD", url);
        copy.addProperty("videoPlayUrlLD", url);
        copy.addProperty("videoPlayUrlFD", url);
        return copy;
    }

    /** The question engine's questions of a part, with the student's answers. */
    private static List<JsonObject> questions(Backend b, Request r, int partId) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject question : b.where("tikuQuestions", "partId", String.valueOf(partId))) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"questionId", "tikuId", "questionNum", "questionType", "titleName"}) {
                item.add(field, question.get(field));
            }
            item.addProperty("paperPartId", partId);
            item.addProperty("questionUrl", base(r) + "tiku-oss.com/questions/" + Backend.text(question, "questionId"));
            item.addProperty("rightFlag", -1);
            item.addProperty("correctFlag", 0);
            for (JsonObject answer : b.where("tikuAnswers", "questionId", Backend.text(question, "questionId"))) {
                if (r.studentId().equals(Backend.text(answer, "studentId"))) {
                    // an answer awaiting its teacher (a photo) has no rightFlag yet: it stays unmarked
                    for (String field : new String[]{"stuAnswer", "stuAnswerPicList", "rightFlag", "correctFlag"}) {
                        if (answer.has(field)) {
                            item.add(field, answer.get(field));
                        }
                    }
                }
            }
            questions.add(item);
        }
        return questions;
    }

    /** The share of the questions answered right (0..1). */
    private static double accuracy(List<JsonObject> questions) {
        int right = 0;
        for (JsonObject question : questions) {
            right += question.get("rightFlag").getAsInt() == 1 ? 1 : 0;
        }
        return questions.isEmpty() ? 0 : (double) right / questions.size();
    }

    private static boolean handedIn(Backend b, Request r, int partId) {
        for (JsonObject handIn : b.where("tikuHandIns", "partId", String.valueOf(partId))) {
            if (r.studentId().equals(Backend.text(handIn, "studentId"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean watched(Backend b, Request r, int videoId) {
        return watched(b, r.studentId(), String.valueOf(videoId));
    }

    private static boolean watched(Backend b, String studentId, String videoId) {
        for (JsonObject watch : b.where("videoWatches", "paperPartId", videoId)) {
            if (studentId.equals(Backend.text(watch, "studentId"))) {
                return true;
            }
        }
        return false;
    }

    /** Keeps that the student watched a part's video; false when it was watched before. */
    private static boolean watch(Backend b, Request r, int videoId) {
        if (videoId == 0) {
            throw new Reply.Abort(Reply.error(400, 400, "缺少参数 paperPartId"));
        }
        if (watched(b, r, videoId)) {
            return false;
        }
        JsonObject watch = new JsonObject();
        watch.addProperty("studentId", r.studentId());
        watch.addProperty("paperPartId", videoId);
        b.table("videoWatches").add(watch);
        return true;
    }

    /**
     * The Agora live lessons and their replays (AgoraLiveApi) and the ten-person recorded lessons
     * (TenCurriculumApi recordVideo): which live room a lesson of the student's class is, its
     * room, the watch heartbeats, the replay's address, the recorded video's play auth and how far
     * the student watched it.
     * Data: "agoraLives" (studentId, classId, classType, courseNum, and the AgoraLiveInfo bean;
     * replayPath once it ended), "recordVideos" (studentId, classId, courseId, courseNum, videoId,
     * title, duration, watchTime), "liveHeartBeats" (what the app sent).
     */
    private static void registerLiveAndRecorded(Backend b) {
        b.on("POST", "app-live-service/app/agoraLive/judge", r -> Reply.wrapped(live(b, r, object(r.jsonObject(), "live"),
                object(r.jsonObject(), "share")).get("liveId").getAsInt()));
        b.on("GET", "app-live-service/app/agoraLive/info", r -> {
            JsonObject info = owned(b, r, "agoraLives", "liveId", r.required("liveId")).deepCopy();
            info.addProperty("userId", r.studentId());
            info.addProperty("rtmToken", b.newId("rtm-"));
            return Reply.wrapped(info);
        });
        b.on("POST", "app-live-service/app/agoraLive/heartBeat", r -> {
            JsonObject beat = r.jsonObject().deepCopy();
            beat.addProperty("studentId", r.studentId());
            b.table("liveHeartBeats").add(beat);
            return Reply.wrapped(true);
        });
        b.on("POST", "app-live-service/app/agoraLive/replayUrl", r -> {
            JsonObject live = live(b, r, object(r.jsonObject(), "live"), r.jsonObject());
            if (Backend.text(live, "replayPath") == null) {
                throw new Reply.Abort(Reply.error(200, 400, "回放视频生成中，请稍候"));
            }
            return Reply.wrapped(base(r) + Backend.text(live, "replayPath"));
        });
        b.on("GET", "app-teach-service/app/tenStudent/recordVideo/playAuth", r -> {
            JsonObject video = owned(b, r, "recordVideos", "videoId", r.required("videoId"));
            JsonObject auth = new JsonObject();
            auth.addProperty("playAuth", b.newId("auth-"));
            auth.addProperty("requestId", b.newId("req-"));
            JsonObject meta = new JsonObject();
            meta.addProperty("videoId", Backend.text(video, "videoId"));
            meta.addProperty("title", Backend.text(video, "title"));
            meta.addProperty("duration", video.get("duration").getAsFloat());
            meta.addProperty("status", "Normal");
            meta.addProperty("coverURL", "");
            auth.add("videoMeta", meta);
            return Reply.wrapped(auth);
        });
        b.on("POST", "app-teach-service/app/tenStudent/recordVideo/watchInfo", r -> {
            JsonObject status = new JsonObject();
            status.addProperty("watchTime", owned(b, r, "recordVideos", "videoId", r.required("videoId")).get("watchTime").getAsInt());
            return Reply.wrapped(status);
        });
        b.on("POST", "app-teach-service/app/tenStudent/recordVideo/watchInfo/update", r -> {
            JsonObject video = owned(b, r, "recordVideos", "videoId", r.required("videoId"));
            video.addProperty("watchTime", Math.max(video.get("watchTime").getAsInt(), r.intParam("watchTime", 0)));
            return Reply.wrapped(true);
        });
    }

    /** A field of a JSON object that is an object, or null. */
    private static JsonObject object(JsonObject json, String field) {
        JsonElement e = json.get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The student's live lesson of a class and lesson number, or of a live id; 404 when none. */
    private static JsonObject live(Backend b, Request r, JsonObject lesson, JsonObject byId) {
        if (lesson != null) {
            for (JsonObject live : b.where("agoraLives", "classId", Backend.text(lesson, "classId"))) {
                if (r.studentId().equals(Backend.text(live, "studentId")) && Backend.text(lesson, "courseNum").equals(Backend.text(live, "courseNum"))) {
                    return live;
                }
            }
        } else if (byId != null && Backend.text(byId, "liveId") != null) {
            return owned(b, r, "agoraLives", "liveId", Backend.text(byId, "liveId"));
        }
        throw new Reply.Abort(Reply.error(200, 404, "未找到该课次的直播"));
    }

    /** Sets the read mark of one of the student's reports; 404 when it has no such report. */
    private static void markRead(Backend b, Request r, String curriculumType, String feedType, String reportId, boolean read) {
        for (JsonObject row : b.where("studyReports", "reportId", reportId)) {
            if (r.studentId().equals(Backend.text(row, "studentId")) && feedType.equals(Backend.text(row, "feedType"))
                    && (curriculumType == null || curriculumType.equals(Backend.text(row, "curriculumType")))) {
                row.addProperty("readFlag", read ? 1 : 0);
                return;
            }
        }
        throw new Reply.Abort(Reply.error(404, 404, "报告不存在"));
    }

    /**
     * The one-on-one course page (CurriculumListApi, OneOnOneAnalysisApi): the next lesson and the
     * course's counts, the finished lessons with their tasks, the tutor plans and exam analyses
     * (their pages as images or a PDF), the lesson plan's PDF (made on the first request for it),
     * the study time, and the read marks of these reports.
     * Data: "ooLessons" (studentId, gradeId, subjectId, finished, and the NextCourse bean: its
     * teachPlan with pdfPath, reviewWrong, feedBack with pagePath), "ooTutorPlans" and "ooAnalyses"
     * (studentId, gradeId, subjectId, the GFFAData / JCFXData bean, pdfPath or images), "ooStudyTimes"
     * (studentId, total, promotion).
     */
    private static void registerOneOnOne(Backend b) {
        b.on("GET", "app-teach-service/app/curriculum/xhOneOnOne/queryNextCourseAndStatistics", r -> {
            JsonObject course = ooCourse(b, r);
            JsonObject content = new JsonObject();
            for (JsonObject lesson : ooLessons(b, r, false)) {
                content.add("nextCourse", withAddresses(r, lesson));
                break;
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("totalHours", course == null ? 0 : course.get("totalHours").getAsInt());
            statistics.addProperty("availableHours", course == null ? 0 : course.get("availableHours").getAsInt());
            List<JsonObject> plans = reports(b, r, "ooTutorPlans");
            statistics.addProperty("tutorPlanTotal", plans.size());
            statistics.addProperty("hasNewTutorPlan", anyUnread(plans, "readStatus"));
            List<JsonObject> analyses = reports(b, r, "ooAnalyses");
            statistics.addProperty("evaluateAnalysisTotal", analyses.size());
            statistics.addProperty("hasNewEvaluateAnalysis", anyUnread(analyses, "readStatus"));
            List<JsonObject> feedBacks = new ArrayList<>();
            for (JsonObject lesson : ooLessons(b, r, true)) {
                if (lesson.has("feedBack")) {
                    feedBacks.add(lesson.getAsJsonObject("feedBack"));
                }
            }
            statistics.addProperty("feedBackTotal", feedBacks.size());
            statistics.addProperty("hasNewFeedBack", anyUnread(feedBacks, "feedBackReadStatus"));
            content.add("statistics", statistics);
            return Reply.bean(content);
        });
        b.on("GET", "app-teach-service/app/curriculum/xhOneOnOne/queryFinishedCourseList", r -> {
            List<JsonObject> finished = new ArrayList<>();
            for (JsonObject lesson : ooLessons(b, r, true)) {
                JsonObject copy = withAddresses(r, lesson);
                // the wrong-question review is handed in once WrongTitleRoutes keeps it as reviewed
                JsonObject review = object(copy, "reviewWrong");
                if (review != null && WrongTitleRoutes.reviewed(b, r.studentId(), Backend.text(review, "lessonId"),
                        Backend.text(review, "lessonPlanId")) != null) {
                    review.addProperty("hasSubmmit", true);
                }
                finished.add(copy);
            }
            JsonObject list = new JsonObject();
            list.add("list", page(finished, r.intParam("pageNumber", 1), r.intParam("pageSize", 20)));
            list.addProperty("total", finished.size());
            return Reply.bean(list);
        });
        b.on("GET", "app-teach-service/app/curriculum/xhOneOnOne/queryTutorPlanList",
                r -> Reply.bean(reportPage(b, r, "ooTutorPlans")));
        b.on("GET", "app-teach-service/app/curriculum/xhOneOnOne/queryEvaluateAnalysisList",
                r -> Reply.bean(reportPage(b, r, "ooAnalyses")));
        b.on("PUT", "tea_api/xfw/t/v1/tutorplan/info", r -> Reply.bean(reportImages(b, r, "ooTutorPlans")));
        b.on("PUT", "tea_api/xfw/t/v1/evaluateanalysis/info", r -> Reply.bean(reportImages(b, r, "ooAnalyses")));
        b.on("PUT", "tea_api/xfw/t/v1/teachplan/queryTeachPlanPdfUrl", r -> {
            String id = r.required("teachPlanId");
            JsonObject plan = null;
            for (JsonObject lesson : b.where("ooLessons", "studentId", r.studentId())) {
                JsonObject teachPlan = lesson.getAsJsonObject("teachPlan");
                if (teachPlan != null && id.equals(Backend.text(teachPlan, "id"))) {
                    plan = teachPlan;
                }
            }
            if (plan == null) {
                throw new Reply.Abort(Reply.error(404, 404, "教案不存在"));
            }
            JsonObject pdf = new JsonObject();
            if (plan.get("existPdf").getAsBoolean()) {
                pdf.addProperty("pdfUrl", base(r) + Backend.text(plan, "pdfPath"));
            } else {
                // the first request starts making the PDF; it is there for the next one
                plan.addProperty("existPdf", true);
                pdf.addProperty("pdfUrl", "");
            }
            return Reply.bean(pdf);
        });
        b.on("GET", "tequila/curriculum/xhoneOnOneLesson/statistics", r -> {
            JsonObject time = b.find("ooStudyTimes", "studentId", r.studentId());
            JsonObject statistics = new JsonObject();
            statistics.addProperty("total", time == null ? 0 : time.get("total").getAsFloat());
            statistics.addProperty("promotion", time == null ? 0 : time.get("promotion").getAsFloat());
            return Reply.bean(statistics);
        });
        // shared: app-feed-service/feed/studyMessage/updateReadByReportId (the read marks of the reports here)
        b.on("POST", "app-feed-service/feed/studyMessage/updateReadByReportId", r -> {
            String feedType = r.required("feedType");
            String reportId = r.required("reportId");
            boolean found = false;
            if ("NoticeKTFK".equals(feedType)) {
                for (JsonObject lesson : b.where("ooLessons", "studentId", r.studentId())) {
                    JsonObject feedBack = lesson.getAsJsonObject("feedBack");
                    if (feedBack != null && reportId.equals(Backend.text(feedBack, "reportId"))) {
                        feedBack.addProperty("feedBackReadStatus", true);
                        found = true;
                    }
                }
            } else if ("NoticeFDFA".equals(feedType) || "NoticeCSFX".equals(feedType)) {
                owned(b, r, "NoticeFDFA".equals(feedType) ? "ooTutorPlans" : "ooAnalyses", "id", reportId)
                        .addProperty("readStatus", true);
                found = true;
            } else {
                markRead(b, r, r.param("curriculumType"), feedType, reportId, true);
                found = true;
            }
            if (!found) {
                throw new Reply.Abort(Reply.error(404, 404, "报告不存在"));
            }
            // the ApiClient callers read the body as an empty bean, the ReportApi ones as {data: true}
            return Reply.wrapped(true);
        });
    }

    /** The request's one-on-one course: the student's course of its grade and subject. */
    private static JsonObject ooCourse(Backend b, Request r) {
        for (JsonObject course : curricula(b, r)) {
            if (course.get("classType").getAsInt() == 1 && r.required("gradeId").equals(id(course, "grade"))
                    && r.required("subjectId").equals(id(course, "subject"))) {
                return course;
            }
        }
        return null;
    }

    /**
     * The lessons of the request's one-on-one course (the student's, of its grade and subject):
     * the finished ones newest first, or the coming ones soonest first.
     */
    private static List<JsonObject> ooLessons(Backend b, Request r, boolean finished) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject lesson : b.where("ooLessons", "studentId", r.studentId())) {
            if (r.required("gradeId").equals(Backend.text(lesson, "gradeId"))
                    && r.required("subjectId").equals(Backend.text(lesson, "subjectId"))
                    && finished == lesson.get("finished").getAsBoolean()) {
                lessons.add(lesson);
            }
        }
        lessons.sort((x, y) -> (finished ? -1 : 1) * Backend.text(x, "courseDate").compareTo(Backend.text(y, "courseDate")));
        return lessons;
    }

    /** A copy of a lesson with its plan's PDF (once made) and its feedback page on this server. */
    private static JsonObject withAddresses(Request r, JsonObject lesson) {
        JsonObject copy = lesson.deepCopy();
        JsonObject teachPlan = copy.getAsJsonObject("teachPlan");
        if (teachPlan != null && teachPlan.get("existPdf").getAsBoolean()) {
            teachPlan.addProperty("url", base(r) + Backend.text(teachPlan, "pdfPath"));
        }
        JsonObject feedBack = copy.getAsJsonObject("feedBack");
        if (feedBack != null) {
            feedBack.addProperty("courseFeedbackUrl", base(r) + Backend.text(feedBack, "pagePath"));
        }
        return copy;
    }

    /** The student's reports of one list for the request's grade and subject, newest first. */
    private static List<JsonObject> reports(Backend b, Request r, String table) {
        List<JsonObject> reports = new ArrayList<>();
        for (JsonObject report : b.where(table, "studentId", r.studentId())) {
            if (r.required("gradeId").equals(Backend.text(report, "gradeId"))
                    && r.required("subjectId").equals(Backend.text(report, "subjectId"))) {
                reports.add(report);
            }
        }
        reports.sort((x, y) -> Long.compare(y.get("uploadDate").getAsLong(), x.get("uploadDate").getAsLong()));
        return reports;
    }

    /** One page of the student's reports, {total, list}, each PDF's address on this server. */
    private static JsonObject reportPage(Backend b, Request r, String table) {
        List<JsonObject> reports = new ArrayList<>();
        for (JsonObject report : reports(b, r, table)) {
            JsonObject copy = report.deepCopy();
            if (report.has("pdfPath")) {
                copy.addProperty("pdfUrl", base(r) + Backend.text(report, "pdfPath"));
            }
            reports.add(copy);
        }
        JsonObject list = new JsonObject();
        list.addProperty("total", reports.size());
        list.add("list", page(reports, r.intParam("pageNumber", 1), r.intParam("pageSize", 20)));
        return list;
    }

    /** One page of a report's page images, {count, list}, for the report the student owns. */
    private static JsonObject reportImages(Backend b, Request r, String table) {
        JsonObject report = null;
        for (JsonObject row : b.where(table, "id", r.required("reportId"))) {
            if (r.studentId().equals(Backend.text(row, "studentId"))) {
                report = row;
            }
        }
        if (report == null) {
            throw new Reply.Abort(Reply.error(404, 404, "报告不存在"));
        }
        List<JsonObject> images = new ArrayList<>();
        for (JsonElement e : report.getAsJsonArray("images")) {
            JsonObject image = e.getAsJsonObject().deepCopy();
            image.addProperty("url", base(r) + Backend.text(image, "path"));
            images.add(image);
        }
        JsonObject list = new JsonObject();
        list.addProperty("count", images.size());
        list.add("list", page(images, r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
        return list;
    }

    private static boolean anyUnread(List<JsonObject> reports, String field) {
        for (JsonObject report : reports) {
            if (!report.get(field).getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Rows (pageNumber from 1) of a list. */
    static JsonArray page(List<JsonObject> rows, int pageNumber, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (pageNumber - 1) * pageSize); i < rows.size() && i < pageNumber * pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** This server's address, as the app reached it, for the files it serves. */
    static String base(Request r) {
        return "http://" + r.header("host") + "/";
    }

    /** The courses of the request's student. */
    static List<JsonObject> curricula(Backend b, Request r) {
        return b.where("curricula", "studentId", r.studentId());
    }

    /**
     * The MyCurriculumList of the request's student: the courses of the grade, subject, genre and
     * status asked for (none = all), split into opening and closed, with the student's grades and
     * subjects to filter by.
     */
    private static JsonObject courseList(Backend b, Request r) {
        List<JsonObject> mine = curricula(b, r);
        String status = r.param("status");
        JsonArray opening = new JsonArray();
        JsonArray closed = new JsonArray();
        for (JsonObject course : mine) {
            boolean isClosed = course.get("isClose").getAsBoolean();
            if (matches(r.param("gradeId"), id(course, "grade")) && matches(r.param("subjectId"), id(course, "subject"))
                    && matches(r.param("genreId"), id(course, "genre"))
                    && matches(status, isClosed ? "FINISHED" : "UNFINISHED")) {
                (isClosed ? closed : opening).add(course);
            }
        }
        JsonObject list = new JsonObject();
        list.add("opening", opening);
        list.add("closed", closed);
        list.add("gradeList", distinct(mine, "grade"));
        list.add("subjectList", distinct(mine, "subject"));
        list.addProperty("totalAmount", mine.size());
        return list;
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static String id(JsonObject course, String field) {
        JsonElement e = course.get(field);
        return e != null && e.isJsonObject() ? Backend.text(e.getAsJsonObject(), "id") : null;
    }

    /** The {id, name} objects of one field of the courses, each once, in the courses' order. */
    private static JsonArray distinct(List<JsonObject> courses, String field) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject course : courses) {
            String id = id(course, field);
            if (id != null && !seen.contains(id)) {
                seen.add(id);
                list.add(course.get(field));
            }
        }
        return list;
    }
}
