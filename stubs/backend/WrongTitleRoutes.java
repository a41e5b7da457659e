package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (see Backend): the wrong-title book. The student's subjects with their wrong
 * question counts and textbook versions (WrongTitleApi, UserApi), the wrong questions by course
 * lesson or by chapter, mastered or not, redoing them (the answer is checked against the stored
 * right answer and the question is marked mastered), adding a photographed question, the PDF
 * export, and the review of a homework's wrong questions (WrongQuestionApi, WrongQuestionApi2,
 * QuestionApi.checkAnswers, PointApi review points) with its result (QuestionApi.fetchQuestions of
 * work type 16, which TimuRoutes hands to reviewResult, and the questions' bodies at their OSS
 * address).
 * Data: "wtSubjects" (studentId, subjectID, isShowKnowledge, curriculumID, curriculumType: the
 * book's settings of the subjects that AccountRoutes' "studentSubjectVersions" keeps, shown or
 * hidden and with the textbook chosen), "wtChapters" (bookVersionID, knowledgeList of Chapter),
 * "wtCourseLessons" (curriculumId, the Course bean: courseId, courseName, className, orderNumber,
 * and lessonTime),
 * "wrongQuestions" (id, studentId, subjectId, curriculumId, curriculumType, curriculumName,
 * lessonId, lessonPlanId, orderNumber, lessonTime, knowledgeId, hasRevised, createdAt, and the
 * WtTimuDetailInfo fields questionID, tkid, typeID, tkInfo, imageList, studentAnswer,
 * questionVideoList), "wtReviewPoints" (studentId, subjectID, point), "wtPdfExports",
 * "wtReviewedLessons" (studentId, lessonId, lessonPlanId: the lessons whose review was handed in,
 * which the review's last answer adds); and the
 * subjects of CurriculumRoutes' "curricula", which the review of a course's task is asked by.
 */
final class WrongTitleRoutes {

    /** Points a student can earn by redoing wrong questions, per week and subject. */
    static final int WEEK_REVIEW_POINTS = 20;

    private WrongTitleRoutes() {
    }

    static void register(Backend b) {
        b.on("GET", "vodka/wrongQuestion/v2/subjectList", r -> {
            String studentId = r.studentId();
            JsonArray list = new JsonArray();
            for (JsonObject subject : subjects(b, studentId)) {
                JsonObject info = new JsonObject();
                info.add("id", subject.get("subjectID"));
                info.add("name", subject.get("subjectName"));
                info.add("enabled", subject.get("hasShow"));
                info.add("isShowKnowledge", subject.get("isShowKnowledge"));
                info.add("curriculumID", subject.get("curriculumID"));
                info.add("curriculumType", subject.get("curriculumType"));
                int total = 0;
                int unRevised = 0;
                for (JsonObject q : questions(b, studentId, Backend.text(subject, "subjectID"))) {
                    total++;
                    unRevised += q.get("hasRevised").getAsBoolean() ? 0 : 1;
                }
                JsonObject count = new JsonObject();
                count.addProperty("total", total);
                count.addProperty("unRevised", unRevised);
                info.add("wrongQuestionCount", count);
                list.add(info);
            }
            JsonObject body = new JsonObject();
            body.add("subjectList", list);
            return Reply.bean(body);
        });
        b.on("GET", "vodka/wrongQuestion/curriculumList", r -> {
            String studentId = r.studentId();
            JsonObject subject = subjectByName(b, studentId, r.param("subjectName"));
            Map<String, JsonObject> courses = new LinkedHashMap<>();
            if (subject != null) {
                for (JsonObject q : questions(b, studentId, Backend.text(subject, "subjectID"))) {
                    String id = Backend.text(q, "curriculumId");
                    if (id != null && !courses.containsKey(id)) {
                        JsonObject course = new JsonObject();
                        course.addProperty("id", id);
                        course.add("from", q.get("curriculumType"));
                        course.add("type", q.get("curriculumType"));
                        course.add("name", q.get("curriculumName"));
                        course.add("subject", subject.get("subjectName"));
                        courses.put(id, course);
                    }
                }
            }
            JsonObject body = new JsonObject();
            JsonArray opening = new JsonArray();
            courses.values().forEach(opening::add);
            body.add("opening", opening);
            body.add("closed", new JsonArray());
            return Reply.bean(body);
        });
        b.on("GET", "vodka/wrongQuestion/v3/lessonList", r -> {
            String curriculumId = r.required("id");
            boolean revised = Boolean.parseBoolean(r.param("hasRevised"));
            Map<String, List<JsonObject>> lessons = new LinkedHashMap<>();
            String name = null;
            for (JsonObject q : b.where("wrongQuestions", "studentId", r.studentId())) {
                if (curriculumId.equals(Backend.text(q, "curriculumId")) && q.get("hasRevised").getAsBoolean() == revised) {
                    lessons.computeIfAbsent(Backend.text(q, "lessonId"), k -> new ArrayList<>()).add(q);
                }
                if (curriculumId.equals(Backend.text(q, "curriculumId"))) {
                    name = Backend.text(q, "curriculumName");
                }
            }
            JsonArray list = new JsonArray();
            int total = 0;
            for (Map.Entry<String, List<JsonObject>> lesson : lessons.entrySet()) {
                JsonObject first = lesson.getValue().get(0);
                JsonObject item = new JsonObject();
                item.addProperty("id", lesson.getKey());
                item.addProperty("count", lesson.getValue().size());
                item.add("orderNumber", first.get("orderNumber"));
                item.add("createdAt", first.get("lessonTime"));
                item.add("questionDetail", listQuestion(first));
                list.add(item);
                total += lesson.getValue().size();
            }
            JsonObject body = new JsonObject();
            body.addProperty("total", total);
            body.addProperty("id", curriculumId);
            body.addProperty("name", name);
            body.add("list", list);
            return Reply.bean(body);
        });
        b.on("GET", "vodka/wrongQuestion/v3/knowledges/questionList", r -> {
            String studentId = r.studentId();
            String subjectId = r.required("subjectID");
            boolean revised = Boolean.parseBoolean(r.param("hasRevised"));
            JsonObject subject = subject(b, studentId, subjectId);
            Map<String, List<JsonObject>> chapters = new LinkedHashMap<>();
            for (JsonObject q : questions(b, studentId, subjectId)) {
                if (q.has("knowledgeId") && q.get("hasRevised").getAsBoolean() == revised) {
                    chapters.computeIfAbsent(Backend.text(q, "knowledgeId"), k -> new ArrayList<>()).add(q);
                }
            }
            JsonArray list = new JsonArray();
            int total = 0;
            for (Map.Entry<String, List<JsonObject>> chapter : chapters.entrySet()) {
                JsonObject item = listQuestion(chapter.getValue().get(0));
                JsonObject knowledge = chapter(b, subject, chapter.getKey());
                item.addProperty("id", Integer.parseInt(chapter.getKey()));
                item.add("name", knowledge == null ? null : knowledge.get("name"));
                item.add("sort", knowledge == null ? null : knowledge.get("sort"));
                item.addProperty("count", chapter.getValue().size());
                list.add(item);
                total += chapter.getValue().size();
            }
            JsonObject body = new JsonObject();
            body.addProperty("total", total);
            for (String key : new String[]{"publishVersionID", "publishVersionName", "bookVersionID", "bookVersionName"}) {
                body.add(key, subject == null ? null : subject.get(key));
            }
            body.add("list", list);
            return Reply.bean(body);
        });
        b.on("POST", "vodka/wrongQuestion/v3/export/lessonList/pdf", r -> Reply.bean(export(b, r, "lessonList")));
        b.on("POST", "vodka/wrongQuestion/v3/export/knowledgeList/pdf", r -> Reply.bean(export(b, r, "knowledgeList")));

        // Adding a photographed question: to a lesson of a course, or to chapters of a textbook.
        b.on("GET", "vodka/wrongQuestion/lessonList", r -> {
            String studentId = r.studentId();
            JsonArray lessons = new JsonArray();
            for (JsonObject lesson : b.where("wtCourseLessons", "curriculumId", r.required("id"))) {
                JsonObject course = lesson.deepCopy();
                course.remove("curriculumId");
                int count = 0;
                for (JsonObject q : b.where("wrongQuestions", "lessonId", Backend.text(lesson, "courseId"))) {
                    count += studentId.equals(Backend.text(q, "studentId")) ? 1 : 0;
                }
                course.addProperty("count", count);
                course.addProperty("total", count);
                lessons.add(course);
            }
            return Reply.bean(lessons);
        });
        b.on("GET", "vodka/version/configuration/options", r -> {
            JsonObject subject = subject(b, r.studentId(), r.required("subjectID"));
            JsonObject body = new JsonObject();
            body.add("versionList", subject == null ? new JsonArray() : subject.get("publishVersionList"));
            return Reply.bean(body);
        });
        b.on("GET", "vodka/wrongQuestion/bookVersionList/options", r -> {
            JsonArray books = new JsonArray();
            JsonObject subject = subject(b, r.studentId(), r.required("subjectID"));
            for (JsonElement e : subject == null ? new JsonArray() : subject.getAsJsonArray("publishVersionList")) {
                if (Backend.text(e.getAsJsonObject(), "id").equals(r.param("publishVersionID"))) {
                    for (JsonElement book : e.getAsJsonObject().getAsJsonArray("bookVersionList")) {
                        JsonObject copy = book.getAsJsonObject().deepCopy();
                        copy.add("knowledgeList", chapters(b, Backend.text(copy, "id")));
                        books.add(copy);
                    }
                }
            }
            return Reply.bean(books);
        });
        b.on("GET", "vodka/wrongQuestion/knowledgeList/options", r -> {
            JsonObject body = new JsonObject();
            body.add("list", chapters(b, r.required("bookVersionID")));
            return Reply.bean(body);
        });
        b.on("POST", "vodka/wrongQuestion", r -> {
            String studentId = r.studentId();
            JsonObject body = r.jsonObject();
            String subjectId = r.required("subjectID");
            if (subject(b, studentId, subjectId) == null) {
                throw new Reply.Abort(Reply.error(400, 400, "没有这个学科"));
            }
            JsonArray images = body.has("imageList") && body.get("imageList").isJsonArray() ? body.getAsJsonArray("imageList") : new JsonArray();
            if (images.size() == 0) {
                throw new Reply.Abort(Reply.error(400, 400, "缺少错题图片"));
            }
            JsonObject q = new JsonObject();
            int id = Integer.parseInt(b.newId(""));
            q.addProperty("id", id);
            q.addProperty("studentId", studentId);
            q.addProperty("subjectId", subjectId);
            String lessonId = r.param("lessonID");
            JsonObject lesson = lessonId == null ? null : b.find("wtCourseLessons", "courseId", lessonId);
            if (lesson != null) {
                q.add("curriculumId", lesson.get("curriculumId"));
                q.add("curriculumType", body.get("curriculumType"));
                q.add("curriculumName", lesson.get("className"));
                q.addProperty("lessonId", lessonId);
                q.add("orderNumber", lesson.get("orderNumber"));
                q.add("lessonTime", lesson.get("lessonTime"));
            }
            JsonArray knowledge = body.has("knowledgeList") && body.get("knowledgeList").isJsonArray() ? body.getAsJsonArray("knowledgeList") : new JsonArray();
            if (knowledge.size() > 0) {
                q.add("knowledgeId", knowledge.get(0).getAsJsonObject().get("id"));
            }
            q.addProperty("hasRevised", false);
            q.addProperty("createdAt", System.currentTimeMillis() / 1000);
            q.addProperty("questionID", id);
            q.addProperty("tkid", 0);
            q.addProperty("typeID", 3);
            q.add("imageList", images);
            q.add("questionVideoList", new JsonArray());
            b.table("wrongQuestions").add(q);
            return Reply.bean(new JsonObject());
        });

        // Redoing: the question list, each question's detail, checking an answer, marking it mastered.
        b.on("GET", "vodka/wrongQuestion/v2/allQuestion/config", r -> Reply.bean(reviewList(b, r, r.param("subjectID"))));
        b.on("GET", "vodka/wrongQuestion/revisedAllQuestion/config", r -> Reply.bean(reviewList(b, r, bookSubject(b, r.studentId(),
                r.param("subjectID") != null ? r.param("subjectID") : r.param("bossSubjectId")))));
        b.on("GET", "app-errorbook-service/wrongQuestion/questionDetail", r -> {
            JsonObject q = owned(b, r, r.required("questionID"));
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"questionID", "tkid", "typeID", "tkInfo", "imageList", "markImageList",
                    "studentAnswer", "questionAnswer", "questionVideoList", "comment", "rightType", "sourceType"}) {
                if (q.has(key)) {
                    detail.add(key, q.get(key));
                }
            }
            JsonArray knowledge = new JsonArray();
            JsonObject chapter = q.has("knowledgeId")
                    ? chapter(b, subject(b, Backend.text(q, "studentId"), Backend.text(q, "subjectId")), Backend.text(q, "knowledgeId"))
                    : null;
            if (chapter != null) {
                knowledge.add(chapter);
            }
            detail.add("knowledgeList", knowledge);
            JsonObject body = new JsonObject();
            body.add("questionDetail", detail);
            return Reply.bean(body);
        });
        b.on("POST", "vodka/wrongQuestion/check/answer", r -> {
            JsonObject results = new JsonObject();
            for (JsonElement e : r.json().isJsonArray() ? r.json().getAsJsonArray() : new JsonArray()) {
                JsonObject answer = e.getAsJsonObject();
                String tkid = Backend.text(answer, "tkID");
                String right = rightAnswer(b, tkid);
                String given = Backend.text(answer, "stuAnswer");
                results.addProperty(tkid, right != null && TimuRoutes.sameAnswer(given, right) ? 1 : 0);
            }
            return Reply.bean(results);
        });
        b.on("PUT", "vodka/wrongQuestion/revised/{id}", r -> {
            JsonObject q = owned(b, r, r.param("id"));
            JsonObject body = r.jsonObject();
            if (body.has("knowledgeList") && body.get("knowledgeList").isJsonArray() && body.getAsJsonArray("knowledgeList").size() > 0) {
                q.add("knowledgeId", body.getAsJsonArray("knowledgeList").get(0).getAsJsonObject().get("id"));
            } else {
                q.addProperty("hasRevised", body.has("hasRevised") && body.get("hasRevised").getAsBoolean());
            }
            return Reply.bean(new JsonObject());
        });
        b.on("POST", "app-errorbook-service/wrongQuestion/wrongQuesitonRevising/{id}", r -> {
            JsonObject q = owned(b, r, r.param("id"));
            JsonObject body = r.jsonObject();
            if (body.has("knowledgeList") && body.get("knowledgeList").isJsonArray() && body.getAsJsonArray("knowledgeList").size() > 0) {
                q.add("knowledgeId", body.getAsJsonArray("knowledgeList").get(0).getAsJsonObject().get("id"));
                return Reply.wrapped(null);
            }
            q.addProperty("hasRevised", body.has("hasRevised") && body.get("hasRevised").getAsBoolean());
            if (body.has("studentAnswer") && !body.get("studentAnswer").isJsonNull()) {
                q.add("studentAnswer", body.get("studentAnswer"));
            }
            if (body.has("imageUrls") && body.get("imageUrls").isJsonArray()) {
                q.add("answerImageUrls", body.get("imageUrls"));
            }
            if (body.has("lastQuestion") && body.get("lastQuestion").getAsBoolean()
                    && reviewed(b, r.studentId(), Backend.text(q, "lessonId"), Backend.text(q, "lessonPlanId")) == null) {
                JsonObject lesson = new JsonObject();
                lesson.addProperty("studentId", r.studentId());
                lesson.add("lessonId", q.get("lessonId"));
                lesson.add("lessonPlanId", q.get("lessonPlanId"));
                b.table("wtReviewedLessons").add(lesson);
            }
            return Reply.wrapped(null);
        });
        b.open("GET", "tiku-oss.com/wrongQuestions/{id}", r -> {
            JsonObject q = null;
            for (JsonObject row : b.where("wrongQuestions", "id", r.param("id"))) {
                q = row;
            }
            if (q == null) {
                return Reply.error(404, 404, "no such question");
            }
            return Reply.bean(questionBody(q));
        });
        b.on("DELETE", "vodka/wrongQuestion/delete/{id}", r -> {
            JsonObject q = owned(b, r, r.param("id"));
            b.table("wrongQuestions").remove(q);
            return Reply.bean(new JsonObject());
        });

        // Points for redoing wrong questions.
        b.on("GET", "app-point-service/point/review", r -> Reply.bean(reviewPoints(b, r.studentId(), r.required("subjectID"))));
        b.on("POST", "app-point-service/point/review", r -> {
            String studentId = r.studentId();
            String subjectId = r.required("subjectID");
            JsonObject status = reviewPoints(b, studentId, subjectId);
            int point = Math.max(0, Math.min(r.intParam("point", 0), WEEK_REVIEW_POINTS - status.get("myPoint").getAsInt()));
            JsonObject record = new JsonObject();
            record.addProperty("studentId", studentId);
            record.addProperty("subjectID", subjectId);
            record.addProperty("point", point);
            b.table("wtReviewPoints").add(record);
            JsonObject result = reviewPoints(b, studentId, subjectId);
            result.add("total", result.remove("everydayTotal"));
            return Reply.bean(result);
        });
    }

    /** The student's wrong questions of a subject. */
    static List<JsonObject> questions(Backend b, String studentId, String subjectId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : b.where("wrongQuestions", "studentId", studentId)) {
            if (subjectId != null && subjectId.equals(Backend.text(q, "subjectId"))) {
                rows.add(q);
            }
        }
        return rows;
    }

    /**
     * The student's subjects: the subject versions the profile keeps (shared with AccountRoutes:
     * "studentSubjectVersions", shown or hidden, the textbook chosen) with the book's own settings
     * ("wtSubjects": whether chapters are shown, the course its wrong questions come from).
     */
    static List<JsonObject> subjects(Backend b, String studentId) {
        List<JsonObject> subjects = new ArrayList<>();
        JsonObject kept = b.find("studentSubjectVersions", "studentId", studentId);
        for (JsonElement e : kept == null ? new JsonArray() : kept.getAsJsonArray("versionList")) {
            JsonObject subject = e.getAsJsonObject().deepCopy();
            JsonObject settings = null;
            for (JsonObject row : b.where("wtSubjects", "studentId", studentId)) {
                if (Backend.text(row, "subjectID").equals(Backend.text(subject, "subjectID"))) {
                    settings = row;
                }
            }
            subject.addProperty("isShowKnowledge", settings != null && settings.get("isShowKnowledge").getAsBoolean());
            subject.addProperty("curriculumID", settings == null ? "" : Backend.text(settings, "curriculumID"));
            subject.addProperty("curriculumType", settings == null ? "" : Backend.text(settings, "curriculumType"));
            subjects.add(subject);
        }
        return subjects;
    }

    static JsonObject subject(Backend b, String studentId, String subjectId) {
        for (JsonObject s : subjects(b, studentId)) {
            if (subjectId != null && subjectId.equals(Backend.text(s, "subjectID"))) {
                return s;
            }
        }
        return null;
    }

    /**
     * The book's subject of a subject id the app sends: the book's own id as it is; a course's
     * subject ("curricula": the review that a task or a course card opens sends its course's, "20"
     * for 数学) is the book's subject of the same name.
     */
    static String bookSubject(Backend b, String studentId, String subjectId) {
        if (subject(b, studentId, subjectId) != null) {
            return subjectId;
        }
        for (JsonObject course : b.where("curricula", "studentId", studentId)) {
            JsonObject courseSubject = course.getAsJsonObject("subject");
            if (courseSubject != null && Backend.text(courseSubject, "id").equals(subjectId)) {
                JsonObject book = subjectByName(b, studentId, Backend.text(courseSubject, "name"));
                if (book != null) {
                    return Backend.text(book, "subjectID");
                }
            }
        }
        return subjectId;
    }

    static JsonObject subjectByName(Backend b, String studentId, String name) {
        for (JsonObject s : subjects(b, studentId)) {
            if (name != null && name.equals(Backend.text(s, "subjectName"))) {
                return s;
            }
        }
        return null;
    }

    /** The chapters of a book version, in their order. */
    static JsonArray chapters(Backend b, String bookVersionId) {
        JsonObject book = b.find("wtChapters", "bookVersionID", bookVersionId);
        return book == null ? new JsonArray() : book.getAsJsonArray("knowledgeList").deepCopy();
    }

    /** A chapter of the books ("wtChapters": bookVersionID, knowledgeList): id, name and its place (sort). */
    static JsonObject chapter(Backend b, JsonObject subject, String knowledgeId) {
        for (JsonElement book : b.table("wtChapters")) {
            JsonArray chapters = book.getAsJsonObject().getAsJsonArray("knowledgeList");
            for (int i = 0; i < chapters.size(); i++) {
                JsonObject chapter = chapters.get(i).getAsJsonObject();
                if (Backend.text(chapter, "id").equals(knowledgeId)) {
                    JsonObject found = chapter.deepCopy();
                    found.addProperty("sort", i + 1);
                    return found;
                }
            }
        }
        return null;
    }

    /** A wrong question as the lists show it (WrongTitleQuestion). */
    static JsonObject listQuestion(JsonObject q) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"questionID", "tkid", "typeID", "tkInfo", "imageList", "markImageList",
                "hasRevised", "createdAt"}) {
            if (q.has(key)) {
                item.add(key, q.get(key));
            }
        }
        item.addProperty("hasKnowledge", q.has("knowledgeId"));
        return item;
    }

    /**
     * The wrong questions to redo (WtTimuInfo): of a chapter (knowledgeID), of a lesson (lessonId,
     * or lessonPlanId for a homework), mastered or not (hasRevised).
     */
    static JsonArray reviewList(Backend b, Request r, String subjectId) {
        String studentId = r.studentId();
        boolean revised = Boolean.parseBoolean(r.param("hasRevised"));
        String knowledgeId = r.param("knowledgeID");
        String lessonId = r.param("lessonId");
        String lessonPlanId = r.param("lessonPlanId");
        JsonObject subject = subject(b, studentId, subjectId);
        JsonArray list = new JsonArray();
        for (JsonObject q : questions(b, studentId, subjectId)) {
            if (q.get("hasRevised").getAsBoolean() != revised
                    || (knowledgeId != null && !knowledgeId.equals(Backend.text(q, "knowledgeId")))
                    || (lessonId != null && !lessonId.equals(Backend.text(q, "lessonId")))
                    || (lessonPlanId != null && !lessonPlanId.isEmpty() && !lessonPlanId.equals(Backend.text(q, "lessonPlanId")))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.add("id", q.get("id"));
            info.add("tkid", q.get("tkid"));
            info.add("relevantID", q.get("relevantID"));
            info.add("isShowKnowledge", subject == null ? null : subject.get("isShowKnowledge"));
            for (String key : new String[]{"publishVersionID", "publishVersionName", "bookVersionID", "bookVersionName"}) {
                info.add(key, subject == null ? null : subject.get(key));
            }
            JsonArray chapters = new JsonArray();
            JsonObject chapter = q.has("knowledgeId") ? chapter(b, subject, Backend.text(q, "knowledgeId")) : null;
            if (chapter != null) {
                chapters.add(chapter);
            }
            info.add("knowledgeList", chapters);
            list.add(info);
        }
        return list;
    }

    /**
     * The result of the review of a lesson's wrong questions (TimuList, asked by lessonId and, for a
     * homework, lessonPlanId): each of the lesson's wrong questions, right once mastered, and
     * finished once the review was handed in ("wtReviewedLessons").
     */
    static JsonObject reviewResult(Backend b, Request r) {
        String studentId = r.studentId();
        String lessonId = r.param("lessonId");
        String lessonPlanId = r.param("lessonPlanId");
        JsonArray list = new JsonArray();
        int right = 0;
        for (JsonObject q : b.where("wrongQuestions", "studentId", studentId)) {
            if ((lessonId != null && !lessonId.equals(Backend.text(q, "lessonId")))
                    || (lessonPlanId != null && !lessonPlanId.isEmpty() && !lessonPlanId.equals(Backend.text(q, "lessonPlanId")))) {
                continue;
            }
            boolean mastered = q.get("hasRevised").getAsBoolean();
            JsonObject item = new JsonObject();
            item.addProperty("questionId", Backend.text(q, "questionID"));
            item.addProperty("tikuId", Backend.text(q, "tkid"));
            item.add("questionType", q.get("typeID"));
            item.addProperty("questionNum", String.valueOf(list.size() + 1));
            item.addProperty("titleName", String.valueOf(list.size() + 1));
            item.add("stuAnswer", q.get("studentAnswer"));
            item.addProperty("rightFlag", mastered ? TimuRoutes.RIGHT : TimuRoutes.WRONG);
            item.addProperty("correctFlag", TimuRoutes.CORRECTED);
            item.addProperty("questionUrl", "http://" + r.header("host") + "/tiku-oss.com/wrongQuestions/" + Backend.text(q, "id"));
            list.add(item);
            right += mastered ? 1 : 0;
        }
        boolean finished = reviewed(b, studentId, lessonId, lessonPlanId) != null;
        JsonObject result = new JsonObject();
        result.addProperty("isFinished", finished);
        result.addProperty("hasHandIn", finished ? 1 : 0);
        result.add("list", list);
        result.addProperty("rightAccuary", list.size() == 0 ? 0 : (double) right / list.size());
        result.addProperty("stuScore", right);
        result.addProperty("totalScore", list.size());
        return result;
    }

    /** The student's handed-in review of the lesson ("wtReviewedLessons"), or null. */
    static JsonObject reviewed(Backend b, String studentId, String lessonId, String lessonPlanId) {
        for (JsonObject row : b.where("wtReviewedLessons", "studentId", studentId)) {
            if (lessonId != null && lessonId.equals(Backend.text(row, "lessonId"))
                    && (lessonPlanId == null || lessonPlanId.isEmpty() || lessonPlanId.equals(Backend.text(row, "lessonPlanId")))) {
                return row;
            }
        }
        return null;
    }

    /** A wrong question's body as the question bank's OSS serves it (TimuInfoEntity), from its tkInfo. */
    static JsonObject questionBody(JsonObject q) {
        JsonObject tkInfo = q.has("tkInfo") && q.get("tkInfo").isJsonObject() ? q.getAsJsonObject("tkInfo") : new JsonObject();
        JsonObject content = new JsonObject();
        content.add("questionTitle", tkInfo.get("questionContentTranslate"));
        content.add("questionOption", tkInfo.has("optionList") ? tkInfo.get("optionList") : new JsonArray());
        JsonObject answer = new JsonObject();
        answer.add("rightAnswer", first(tkInfo, "answerTranslateList"));
        JsonObject analysis = new JsonObject();
        analysis.add("questionProcess", first(tkInfo, "solutionProcessTranslateList"));
        JsonObject body = new JsonObject();
        body.add("questionContent", content);
        body.add("questionAnswer", answer);
        body.add("questionAnalysis", analysis);
        body.add("audioUrl", new JsonArray());
        return body;
    }

    private static JsonElement first(JsonObject object, String field) {
        JsonElement list = object.get(field);
        return list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0 ? list.getAsJsonArray().get(0) : null;
    }

    /** A wrong question of the request's student, by its id or its questionID; 404 otherwise. */
    static JsonObject owned(Backend b, Request r, String id) {
        String studentId = r.studentId();
        for (JsonObject q : b.where("wrongQuestions", "studentId", studentId)) {
            if (id.equals(Backend.text(q, "id")) || id.equals(Backend.text(q, "questionID"))) {
                return q;
            }
        }
        throw new Reply.Abort(Reply.error(404, 404, "错题不存在"));
    }

    /** The right answer of a bank question: a wrong question's own, else the question engine's. */
    static String rightAnswer(Backend b, String tkid) {
        for (JsonObject q : b.where("wrongQuestions", "tkid", tkid)) {
            JsonObject tkInfo = q.getAsJsonObject("tkInfo");
            if (tkInfo != null && tkInfo.has("answerTranslateList") && tkInfo.getAsJsonArray("answerTranslateList").size() > 0) {
                return tkInfo.getAsJsonArray("answerTranslateList").get(0).getAsString();
            }
        }
        JsonObject question = b.find("tikuQuestions", "questionId", tkid);
        return question == null ? null : Backend.text(question, "rightAnswer");
    }

    static JsonObject export(Backend b, Request r, String kind) {
        JsonObject job = r.jsonObject().deepCopy();
        job.addProperty("studentId", r.studentId());
        job.addProperty("kind", kind);
        job.addProperty("jobID", b.newId("pdf-"));
        b.table("wtPdfExports").add(job);
        JsonObject body = new JsonObject();
        body.add("jobID", job.get("jobID"));
        return body;
    }

    static JsonObject reviewPoints(Backend b, String studentId, String subjectId) {
        int got = 0;
        for (JsonObject row : b.where("wtReviewPoints", "studentId", studentId)) {
            if (subjectId.equals(Backend.text(row, "subjectID"))) {
                got += row.get("point").getAsInt();
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("everydayTotal", WEEK_REVIEW_POINTS);
        status.addProperty("myPoint", got);
        return status;
    }
}
