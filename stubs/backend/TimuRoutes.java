package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * Backend stand-in (see Backend): the question engine. The question template que_template.json at
 * the resource root, the question bodies at their OSS address (questionUrl) and as the question bank
 * describes them (questions/detail), a part's question list with the student's answers
 * (QuestionApi.fetchQuestions, TimuApi.getQuestions, questions/list), handing a part in
 * (submitWorkAnswer, the two-teacher and one-on-one after-class answer sheets, the ten-person class
 * review's marked questions: choice and judgment answers are checked against the stored right
 * answers, other answers wait for the teacher), the
 * one-on-one after-class practice's detail, the part's reward points (PointApi), the feedback on a
 * question, and the ten-person English exercises as the single-question pager reads them. The
 * wrong-title book (WrongTitleRoutes) and the pre-class preview games are registered from here.
 * Data: "questionTemplate" (the QuestionTemplate bean), "tikuParts" (partId, assignmentId, lessonId,
 * workType, point), "tikuQuestions" (questionId, partId, tikuId, subQuestionId, questionNum,
 * questionType, answerTypeId, answerTypeName, titleName, rightAnswer, detail: the TimuInfoEntity
 * bean), "tikuHandIns" (studentId, partId, teacherComment), "tikuAnswers" (studentId, questionId,
 * subQuestionId, stuAnswer, stuPicUrls, rightFlag, correctFlag, teacherComment), "tikuRewards"
 * (studentId, lessonId, partId, pointKindId, point), "questionFeedbackTypes" (the TimuFeedBackEntity
 * bean: code, name), "questionFeedbacks" (what the feedback dialog sends, with the studentId).
 */
final class TimuRoutes {

    /** The errorCode the app reads as "already handed in" (TikuSubmitCallback). */
    static final int ERROR_HANDED_IN = 20000000;

    private TimuRoutes() {
    }

    static void register(Backend b) {
        b.open("GET", "que_template.json", r -> Reply.bean(b.object("questionTemplate")));
        b.open("GET", "tiku-oss.com/questions/{questionId}", r -> {
            JsonObject question = b.find("tikuQuestions", "questionId", r.param("questionId"));
            if (question == null) {
                return Reply.error(404, 404, "no such question");
            }
            return Reply.bean(question.get("detail"));
        });
        b.on("GET", "tequila/questions", r -> Reply.bean("16".equals(r.param("workType")) ? WrongTitleRoutes.reviewResult(b, r) : questionList(b, r)));
        b.on("GET", "tequila/v2/questions", r -> Reply.bean(questionList(b, r)));
        b.on("GET", "app-teach-service/app/questions", r -> Reply.wrapped(questionList(b, r)));
        b.on("GET", "app-teach-service/app/questions/list", r -> Reply.wrapped(questionList(b, r)));
        b.on("GET", "app-teach-service/app/questions/v2/list", r -> Reply.wrapped(questionList(b, r)));
        b.on("POST", "app-teach-service/app/questions/detail", r -> {
            JsonArray details = new JsonArray();
            JsonElement ids = r.jsonObject().get("questionIds");
            for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                JsonObject question = b.find("tikuQuestions", "tikuId", id.getAsString());
                if (question != null) {
                    details.add(questionDetail(question));
                }
            }
            return Reply.wrapped(details);
        });
        b.on("POST", "tequila/questions/submitWorkAnswer", r -> Reply.bean(handIn(b, r)));
        b.on("POST", "app-teach-service/app/questions/submitWorkAnswer", r -> Reply.wrapped(handIn(b, r)));
        b.on("POST", "tea_api/xfw/t/v1/tenPersonClass/submitInWorkAnswer", r -> Reply.bean(handIn(b, r.studentId(),
                r.required("assignmentId"), "3", r.jsonObject().has("submitQuestionList") ? r.jsonObject().getAsJsonArray("submitQuestionList") : new JsonArray())));
        b.on("POST", "app-teach-service/app/twoTeacher/afterClass/answerSheet/submit", r -> Reply.wrapped(handInAnswerSheet(b, r)));
        b.on("POST", "app-teach-service/app/curriculum/xhOneOnOne/khlx/submit", r -> Reply.wrapped(handInAnswerSheet(b, r)));
        b.on("GET", "app-teach-service/app/curriculum/xhOneOnOne/khlx/detail", r -> Reply.wrapped(khlxDetail(b, r)));
        b.on("POST", "app-teach-service/app/twoTeacher/afterClass/v2/answerSheet/submit", r -> Reply.wrapped(handInAnswerSheet(b, r)));
        b.on("GET", "app-teach-service/app/questions/feedback/types", r -> Reply.wrapped(b.table("questionFeedbackTypes")));
        b.on("POST", "app-teach-service/app/questions/feedback", r -> {
            JsonObject feedback = r.jsonObject().deepCopy();
            JsonElement codes = feedback.get("problemCode");
            if (codes == null || !codes.isJsonArray() || codes.getAsJsonArray().size() == 0) {
                throw new Reply.Abort(Reply.error(400, 400, "请选择问题类型或输入内容"));
            }
            feedback.addProperty("studentId", r.studentId());
            b.table("questionFeedbacks").add(feedback);
            return Reply.wrapped(null);
        });
        b.on("GET", "app-point-service/point/reward/situation", r -> {
            JsonObject reward = reward(b, r.studentId(), r.param("id"), r.param("partId"), r.param("pointKindId"));
            JsonObject status = new JsonObject();
            status.addProperty("point", reward == null ? 0 : reward.get("point").getAsInt());
            status.addProperty("hasGet", reward == null ? 0 : 1);
            return Reply.bean(status);
        });
        b.on("POST", "app-point-service/point/curriculum/reward", r -> {
            JsonObject point = new JsonObject();
            point.addProperty("beforePoint", totalPoints(b, r.studentId()));
            point.addProperty("point", claim(b, r, r.param("id")).get("point").getAsInt());
            return Reply.bean(point);
        });
        // the later reward requests name the lesson "lessonId" and read the points as "pointNum"
        for (String version : new String[] {"v2", "v3"}) {
            b.on("POST", "app-point-service/point/" + version + "/curriculum/reward", r -> {
                JsonObject point = new JsonObject();
                point.addProperty("pointNum", claim(b, r, r.param("lessonId")).get("point").getAsInt());
                return Reply.wrapped(point);
            });
        }
        registerTenExercises(b);
        WrongTitleRoutes.register(b);
        registerPreviewGames(b);
    }

    /**
     * The ten-person class English exercises as the single question pager reads them: the questions
     * of an assignment with the student's answers (from TenTtRoutes' "tenExercises" and "tenAnswers",
     * which keep the right answers and what the exercise submit sends) and the question bodies
     * ("tenQuestionDetails": the TimuSingleDetail bean of a tikuId).
     */
    private static void registerTenExercises(Backend b) {
        b.on("GET", "app-teach-service/app/tenStudent/mp/english/listenPracticeList", r -> {
            String studentId = r.studentId();
            JsonArray list = new JsonArray();
            for (JsonObject exercise : b.where("tenExercises", "assignmentId", r.required("assignmentId"))) {
                JsonObject item = exercise.deepCopy();
                item.remove("assignmentId");
                item.remove("rightAnswer");
                if ("0".equals(Backend.text(item, "tikuSubQuestionId"))) {
                    item.remove("tikuSubQuestionId");
                }
                String answer = null;
                for (JsonObject kept : b.where("tenAnswers", "papQuestionId", Backend.text(exercise, "papQuestionId"))) {
                    if (studentId.equals(Backend.text(kept, "studentId"))) {
                        answer = Backend.text(kept, "studentAnswer");
                    }
                }
                item.addProperty("studentAnswer", answer);
                item.addProperty("rightFlag", answer == null ? NOT_HANDED_IN
                        : sameAnswer(answer, Backend.text(exercise, "rightAnswer")) ? RIGHT : WRONG);
                list.add(item);
            }
            return Reply.wrapped(list);
        });
        b.on("POST", "app-teach-service/app/tenStudent/mp/english/question/getByIds", r -> {
            JsonArray details = new JsonArray();
            JsonElement ids = r.jsonObject().get("explainQuestionIds");
            for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                JsonObject detail = b.find("tenQuestionDetails", "questionId", id.getAsString());
                if (detail != null) {
                    details.add(detail);
                }
            }
            return Reply.wrapped(details);
        });
    }

    /**
     * The pre-class preview list of a lesson (its games ask for the microphone through
     * HqPermissionTipsDialog) and the gf class-service token it is read with.
     * shared: api/auth/mobile/token, api/teach-app/textbookPreview/getList.
     * Data: "previewLessons" (textbookContentResourceId, miniClassCourseId, list of PreviewBeforeClassResp).
     */
    private static void registerPreviewGames(Backend b) {
        b.open("POST", "api/auth/mobile/token", r -> {
            String mobile = r.required("mobile");
            String token = mobile.startsWith("XSpark@") ? mobile.substring("XSpark@".length()) : null;
            Backend.Session session = b.session(token);
            if (session == null) {
                return Reply.error(401, Backend.ERROR_TOKEN, "登录已过期，请重新登录");
            }
            JsonObject user = new JsonObject();
            user.addProperty("access_token", b.newId("gf-"));
            user.addProperty("token_type", "bearer");
            return Reply.bean(user);
        });
        b.on("POST", "api/teach-app/textbookPreview/getList", r -> {
            String resourceId = r.required("textbookContentResourceId");
            for (JsonObject lesson : b.where("previewLessons", "textbookContentResourceId", resourceId)) {
                if (Backend.text(lesson, "miniClassCourseId").equals(r.param("miniClassCourseId"))) {
                    return Reply.gf(lesson.get("list"));
                }
            }
            return Reply.gf(new JsonArray());
        });
    }

    /**
     * The questions of the request's part, with the student's answers once it is handed in; asked
     * for by the assignment alone, the assignment's question part: the after-class practice of a
     * two-teacher assignment (its part of partType 2 in "partWorks"), else the one part of an
     * assignment of one part (the ten-person class review), whose id is the assignment's.
     */
    static JsonObject questionList(Backend b, Request r) {
        String studentId = r.studentId();
        String partId = r.param("partId") != null ? r.param("partId") : questionPart(b, studentId, r.required("assignmentId"));
        JsonObject handIn = handIn(b, studentId, partId);
        JsonArray list = new JsonArray();
        int corrected = 0;
        int right = 0;
        for (JsonObject question : b.where("tikuQuestions", "partId", partId)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"questionId", "tikuId", "subQuestionId", "questionNum", "questionType",
                    "answerTypeId", "answerTypeName", "titleName", "titleNamePrefix", "titleNameSuffix"}) {
                if (question.has(key)) {
                    item.add(key, question.get(key));
                }
            }
            item.addProperty("questionUrl", "http://" + r.header("host") + "/tiku-oss.com/questions/"
                    + Backend.text(question, "questionId"));
            JsonObject answer = handIn == null ? null : answer(b, studentId, question);
            if (answer != null) {
                for (String key : new String[]{"stuAnswer", "stuAnswerPicList", "rightFlag", "correctFlag", "teacherComment"}) {
                    if (answer.has(key)) {
                        item.add(key, answer.get(key));
                    }
                }
                if (answer.get("correctFlag").getAsInt() == CORRECTED) {
                    corrected++;
                    if (answer.get("rightFlag").getAsInt() == RIGHT) {
                        right++;
                    }
                }
            } else if (handIn != null) {
                item.addProperty("rightFlag", NOT_HANDED_IN);
                item.addProperty("correctFlag", CORRECTED);
                corrected++;
            }
            list.add(item);
        }
        JsonObject timuList = new JsonObject();
        timuList.addProperty("isFinished", handIn != null);
        timuList.addProperty("hasHandIn", handIn == null ? 0 : 1);
        timuList.add("list", list);
        timuList.addProperty("rightAccuary", corrected == 0 ? 0 : (double) right / corrected);
        timuList.addProperty("stuScore", right);
        timuList.addProperty("totalScore", list.size());
        if (handIn != null && handIn.has("teacherComment")) {
            timuList.add("teacherComment", handIn.get("teacherComment"));
        }
        return timuList;
    }

    /** The question part of the student's assignment, asked for without a part (see questionList). */
    private static String questionPart(Backend b, String studentId, String assignmentId) {
        for (JsonObject work : b.where("partWorks", "assignmentId", assignmentId)) {
            if (studentId.equals(Backend.text(work, "studentId"))) {
                for (JsonElement e : work.getAsJsonArray("parts")) {
                    JsonObject part = e.getAsJsonObject();
                    if (part.has("partType") && part.get("partType").getAsInt() == 2) {
                        return Backend.text(part, "paperPartId");
                    }
                }
            }
        }
        return assignmentId;
    }

    /** A question as the question bank describes it (QuestionDetailBean), from its stored body. */
    static JsonObject questionDetail(JsonObject question) {
        JsonObject body = question.getAsJsonObject("detail");
        JsonObject content = body.getAsJsonObject("questionContent");
        JsonObject detail = new JsonObject();
        detail.addProperty("questionId", Integer.parseInt(Backend.text(question, "tikuId")));
        detail.addProperty("subQuestionId", 0);
        int type = question.get("questionType").getAsInt();
        detail.addProperty("answerTypeId", isChecked(type) ? (type == 12 || type == 46 || type == 53 ? BLANK_SINGLE : CHOICE_SINGLE) : TAKE_PHOTO);
        detail.add("answerTypeName", question.get("answerTypeName"));
        detail.add("questionTypeId", question.get("questionType"));
        detail.add("questionTypeName", question.get("answerTypeName"));
        JsonObject option = new JsonObject();
        option.add("questionTitle", content.get("questionTitle"));
        option.add("optionList", content.has("questionOption") ? content.get("questionOption") : new JsonArray());
        detail.add("questionOption", option);
        JsonObject explain = new JsonObject();
        explain.add("questionAnswer", question.get("rightAnswer"));
        explain.addProperty("questionAnalysis", body.has("questionAnalysis")
                ? Backend.text(body.getAsJsonObject("questionAnalysis"), "questionProcess") : null);
        JsonArray explains = new JsonArray();
        explains.add(explain);
        detail.add("questionExplains", explains);
        detail.add("audioList", new JsonArray());
        detail.add("videoList", new JsonArray());
        return detail;
    }

    /** The bank's answer types (AnswerType): one choice, one blank, a photo. */
    static final int CHOICE_SINGLE = 1;
    static final int BLANK_SINGLE = 4;
    static final int TAKE_PHOTO = 5;

    static final int RIGHT = 1;
    static final int WRONG = 0;
    static final int EMPTY = -1;
    static final int NOT_HANDED_IN = -2;
    static final int CORRECTED = 2;
    static final int NOT_CORRECTED = 1;

    /**
     * Hands a part in: every answer is kept; choice and judgment answers are checked against the
     * stored right answer, photo answers wait for the teacher. A part handed in before is refused.
     */
    static JsonObject handIn(Backend b, Request r) {
        JsonObject body = r.jsonObject();
        JsonArray items = body.has("submitQuestionList") ? body.getAsJsonArray("submitQuestionList") : new JsonArray();
        JsonObject submitted = handIn(b, r.studentId(), r.required("partId"), Backend.text(body, "workType"), items);
        // the part screens take it as their lesson's completion (TikuTimuDoneEvent)
        submitted.addProperty("completionRate", CurriculumRoutes.completionRate(b, r, r.required("partId")));
        return submitted;
    }

    /**
     * The two-teacher after-class answer sheet: each exercise (papQuestionId, answer; photo answers
     * as their addresses, comma-separated) is handed in as a part's answer.
     */
    static boolean handInAnswerSheet(Backend b, Request r) {
        JsonArray items = new JsonArray();
        JsonElement exercises = r.jsonObject().get("exerciseList");
        for (JsonElement e : exercises != null && exercises.isJsonArray() ? exercises.getAsJsonArray() : new JsonArray()) {
            JsonObject exercise = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("questionId", exercise.get("papQuestionId"));
            String answer = Backend.text(exercise, "answer");
            if (exercise.has("picAnswerType") && !exercise.get("picAnswerType").isJsonNull()) {
                JsonArray pics = new JsonArray();
                for (String url : answer == null || answer.isEmpty() ? new String[0] : answer.split(",")) {
                    pics.add(url);
                }
                item.add("stuPicUrls", pics);
            } else {
                item.addProperty("stuAnswer", answer);
            }
            items.add(item);
        }
        String partId = r.param("paperPartId") != null ? r.param("paperPartId") : r.required("assignmentId");
        handIn(b, r.studentId(), partId, null, items);
        return true;
    }

    /**
     * The one-on-one after-class practice (KHLXDetailBO): the questions of the assignment's part with
     * the student's answers, handed in or not, and the counts of right and wrong ones.
     */
    static JsonObject khlxDetail(Backend b, Request r) {
        String studentId = r.studentId();
        String partId = r.required("assignmentId");
        JsonObject handIn = handIn(b, studentId, partId);
        JsonArray list = new JsonArray();
        int right = 0;
        int wrong = 0;
        int index = 0;
        for (JsonObject question : b.where("tikuQuestions", "partId", partId)) {
            JsonObject item = new JsonObject();
            item.add("papQuestionId", question.get("questionId"));
            item.addProperty("questionIndex", ++index);
            item.add("questionIndexStr", question.get("titleName"));
            item.addProperty("tikuId", Integer.parseInt(Backend.text(question, "tikuId")));
            JsonObject answer = handIn == null ? null : answer(b, studentId, question);
            if (answer != null) {
                item.add("studentAnswer", answer.get("stuAnswer"));
                item.add("rightFlag", answer.get("rightFlag"));
                right += answer.has("rightFlag") && answer.get("rightFlag").getAsInt() == RIGHT ? 1 : 0;
                wrong += answer.has("rightFlag") && answer.get("rightFlag").getAsInt() != RIGHT ? 1 : 0;
            }
            list.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.add("questionList", list);
        detail.addProperty("questionTotal", list.size());
        detail.addProperty("status", handIn == null ? 0 : 1);
        detail.addProperty("rightQuantity", right);
        detail.addProperty("wrongQuantity", wrong);
        detail.addProperty("halfRightQuantity", 0);
        detail.addProperty("rightRate", list.size() == 0 ? 0 : right * 100 / list.size());
        return detail;
    }

    static JsonObject handIn(Backend b, String studentId, String partId, String workType, JsonArray items) {
        if (handIn(b, studentId, partId) != null) {
            throw new Reply.Abort(Reply.error(400, ERROR_HANDED_IN, "您已提交过了"));
        }
        int right = 0;
        int awaiting = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject question = question(b, partId, Backend.text(item, "questionId"), Backend.text(item, "subQuestionId"));
            if (question == null) {
                throw new Reply.Abort(Reply.error(400, 400, "题目不存在 " + Backend.text(item, "questionId")));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("studentId", studentId);
            answer.add("questionId", question.get("questionId"));
            answer.addProperty("subQuestionId", Backend.text(question, "subQuestionId"));
            String stuAnswer = Backend.text(item, "stuAnswer");
            JsonArray pics = item.has("stuPicUrls") && item.get("stuPicUrls").isJsonArray()
                    ? item.getAsJsonArray("stuPicUrls") : new JsonArray();
            answer.addProperty("stuAnswer", stuAnswer);
            answer.add("stuAnswerPicList", pics);
            boolean empty = (stuAnswer == null || stuAnswer.isEmpty()) && pics.size() == 0;
            if (empty) {
                answer.addProperty("rightFlag", EMPTY);
                answer.addProperty("correctFlag", CORRECTED);
            } else if (isChecked(question.get("questionType").getAsInt())) {
                boolean isRight = sameAnswer(stuAnswer, Backend.text(question, "rightAnswer"));
                answer.addProperty("rightFlag", isRight ? RIGHT : WRONG);
                answer.addProperty("correctFlag", CORRECTED);
                right += isRight ? 1 : 0;
            } else {
                answer.addProperty("correctFlag", NOT_CORRECTED);
                awaiting++;
            }
            keepAnswer(b, answer);
        }
        JsonObject record = new JsonObject();
        record.addProperty("studentId", studentId);
        record.addProperty("partId", partId);
        record.addProperty("workType", workType);
        b.table("tikuHandIns").add(record);
        int total = b.where("tikuQuestions", "partId", partId).size();
        JsonObject part = b.find("tikuParts", "partId", partId);
        JsonObject submitted = new JsonObject();
        // an answer left to the teacher earns its share when handed in, a checked one when right
        submitted.addProperty("point", part == null || total == 0 ? 0
                : Math.round(part.get("point").getAsFloat() * (right + awaiting) / total));
        return submitted;
    }

    /** Choice (single, multiple) and judgment questions are checked at once; others by the teacher. */
    static boolean isChecked(int questionType) {
        return questionType == 1 || questionType == 9 || questionType == 10 || questionType == 13 || questionType == 14
                || questionType == 37 || questionType == 52 || questionType == 12 || questionType == 46 || questionType == 53;
    }

    /** Answers compare without spaces and, for choices, in any order ("C,A" is "A,C"). */
    static boolean sameAnswer(String given, String right) {
        if (given == null || right == null) {
            return false;
        }
        return normalize(given).equals(normalize(right));
    }

    private static String normalize(String answer) {
        String[] parts = answer.replace(" ", "").split(",");
        Arrays.sort(parts);
        return String.join(",", parts).toUpperCase();
    }

    static JsonObject handIn(Backend b, String studentId, String partId) {
        for (JsonObject row : b.where("tikuHandIns", "partId", partId)) {
            if (studentId.equals(Backend.text(row, "studentId"))) {
                return row;
            }
        }
        return null;
    }

    static JsonObject question(Backend b, String partId, String questionId, String subQuestionId) {
        for (JsonObject row : b.where("tikuQuestions", "questionId", questionId)) {
            if ((partId == null || partId.equals(Backend.text(row, "partId")))
                    && same(subQuestionId, Backend.text(row, "subQuestionId"))) {
                return row;
            }
        }
        return null;
    }

    static JsonObject answer(Backend b, String studentId, JsonObject question) {
        for (JsonObject row : b.where("tikuAnswers", "questionId", Backend.text(question, "questionId"))) {
            if (studentId.equals(Backend.text(row, "studentId"))
                    && same(Backend.text(question, "subQuestionId"), Backend.text(row, "subQuestionId"))) {
                return row;
            }
        }
        return null;
    }

    static void keepAnswer(Backend b, JsonObject answer) {
        JsonArray answers = b.table("tikuAnswers");
        for (int i = 0; i < answers.size(); i++) {
            JsonObject row = answers.get(i).getAsJsonObject();
            if (Backend.text(row, "studentId").equals(Backend.text(answer, "studentId"))
                    && Backend.text(row, "questionId").equals(Backend.text(answer, "questionId"))
                    && same(Backend.text(row, "subQuestionId"), Backend.text(answer, "subQuestionId"))) {
                answers.set(i, answer);
                return;
            }
        }
        answers.add(answer);
    }

    private static boolean same(String a, String b) {
        return (a == null || a.isEmpty()) ? (b == null || b.isEmpty()) : a.equals(b);
    }

    /** The student's reward of the lesson, part and kind, given once: the same reward when asked again. */
    private static JsonObject claim(Backend b, Request r, String lessonId) {
        String studentId = r.studentId();
        JsonObject reward = reward(b, studentId, lessonId, r.param("partId"), r.param("pointKindId"));
        if (reward == null) {
            reward = new JsonObject();
            reward.addProperty("studentId", studentId);
            reward.addProperty("lessonId", lessonId);
            reward.addProperty("partId", r.param("partId"));
            reward.addProperty("pointKindId", r.param("pointKindId"));
            String accuracy = r.param("accuracy");
            // a task's completion reward is asked without accuracy: it earns the points of its kind
            // (ShellRoutes' "pointKinds")
            JsonObject kind = b.find("pointKinds", "id", r.param("pointKindId"));
            reward.addProperty("point", accuracy != null ? points(accuracy) : kind == null ? 0 : kind.get("point").getAsInt());
            b.table("tikuRewards").add(reward);
        }
        return reward;
    }

    static JsonObject reward(Backend b, String studentId, String lessonId, String partId, String pointKindId) {
        for (JsonObject row : b.where("tikuRewards", "studentId", studentId)) {
            if (same(lessonId, Backend.text(row, "lessonId")) && same(partId, Backend.text(row, "partId"))
                    && same(pointKindId, Backend.text(row, "pointKindId"))) {
                return row;
            }
        }
        return null;
    }

    /** The reward boxes: 100% earns 10 points, 90% 6, 80% 3, less nothing. */
    static int points(String accuracy) {
        double value = accuracy == null ? 0 : Double.parseDouble(accuracy);
        return value >= 1 ? 10 : value >= 0.9 ? 6 : value >= 0.8 ? 3 : 0;
    }

    static int totalPoints(Backend b, String studentId) {
        int total = 0;
        for (JsonObject row : b.where("tikuRewards", "studentId", studentId)) {
            total += row.get("point").getAsInt();
        }
        return total;
    }
}
