package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Backend stand-in (see Backend): the ten-person ("shiRenKeTang") and two-teacher ("shuangshi")
 * classes and their English tasks, as the ten and tt screens call them through TenCurriculumApi
 * (appService.tutor and newXiaoHttpsService.tenCurriculumApi), TwoTeacherApi (appService.feed),
 * TwoTeacherCurriculumApi and TimuApi.
 * <p>
 * Ten: the class and its lessons with their task grid, phonics, word and listening practice (the
 * student's pronunciation scores and exercise answers are kept and the reports are computed from
 * them against the stored right answers), the listen-speak exam and its report, the after-class
 * practice (KHLX: photos and recordings handed in, then the teacher's correction) and the question
 * sheets (TKKHLX: the answer sheet handed in, its result checked against the right answers; the
 * question bodies are TimuRoutes' "tikuQuestions").
 * Tt: the class and its lessons, word pass, phonics, their star reports, the final exam's questions
 * and answers, the pre-class preview and its class ranking page, and a watched after-class video
 * (kept in CurriculumRoutes' "videoWatches", which its after-class parts read).
 * <p>
 * Data (stubs/backend/data/tentt.json): "tenClasses" (classId, studentId, the TenCurriculumDetailData
 * bean), "tenLessons" (classId, the TenCurriculumDetailLessonData bean), "tenWorkStatus" (studentId,
 * assignmentId, status), "tenSpells" (assignmentId, TenEnglishPhonicsData), "tenWords" (assignmentId,
 * TenEnglishWordData), "tenExercises" (assignmentId, papQuestionId, tikuId, questionTypeId,
 * rightAnswer), "tenAnswers" (studentId, assignmentId, papQuestionId, studentAnswer),
 * "tenPronunciations" (studentId, assignmentId, papQuestionId, score, studentAudio),
 * "tenListenSpeak" (assignmentId, TenListenSpeakBean), "tenListenSpeakAnswers" (studentId,
 * assignmentId, TenListenSpeakAnswerBean), "tenKhlx" (assignmentId, the KHLXDetailBO homework),
 * "tenKhlxAnswers" (studentId, assignmentId, answerPhotoUrlList, answerVoiceList, correction),
 * "tenTkkhlx" (assignmentId, groups of questions with their rightAnswer); "ttClasses" (classTwoId,
 * classId, studentId, TTCurriculumDetailData), "ttLessons" (classId, TTCurriculumDetailLessonData),
 * "ttWorkStatus" (studentId, assignmentId, status), "ttWords" (assignmentId, WordPassData),
 * "ttSpells" (assignmentId, PhonicsData), "ttExercises" (assignmentId, papQuestionId, tikuId,
 * rightAnswer), "ttQuestions" (the WordTimuDetailInfo bean of a tikuId, as questionId), "ttAnswers"
 * (studentId, assignmentId, papQuestionId, studentAnswer), "ttPronunciations" (studentId,
 * assignmentId, papQuestionId, score, studentAudio), "ttBeforeQuestions" (assignmentId, type and
 * the EnglishCommonPattern VO of a pre-class item, with an exercise's rightAnswer).
 */
final class TenTtRoutes {

    static final int WORK_UNDO = 1;
    static final int WORK_DONE = 2;
    /** A two-teacher task's status once done ("ttWorkStatus", the lessons' workDetailList). */
    static final int TT_WORK_DONE = 4;

    private TenTtRoutes() {
    }

    static void register(Backend b) {
        registerTen(b);
        registerTenEnglish(b);
        registerTenKhlx(b);
        registerTt(b);
    }

    // ---- ten: class and lessons ----

    private static void registerTen(Backend b) {
        b.on("GET", "app-teach-service/app/curriculum/tenStudent/queryClassDetail", r -> {
            JsonObject tenClass = tenClass(b, r, r.required("classId"));
            JsonObject detail = tenClass.deepCopy();
            List<JsonObject> lessons = b.where("tenLessons", "classId", r.param("classId"));
            int finished = 0;
            for (JsonObject lesson : lessons) {
                if (lesson.has("finished") && lesson.get("finished").getAsBoolean()) {
                    finished++;
                }
            }
            detail.addProperty("finishedCourse", finished);
            detail.addProperty("totalCourse", lessons.size());
            return Reply.bean(detail);
        });
        b.on("GET", "app-teach-service/app/curriculum/tenStudent/queryCourseList", r -> {
            String studentId = r.studentId();
            tenClass(b, r, r.required("classId"));
            JsonArray list = new JsonArray();
            for (JsonObject lesson : b.where("tenLessons", "classId", r.param("classId"))) {
                JsonObject item = lesson.deepCopy();
                JsonArray works = item.has("workDetailList") ? item.getAsJsonArray("workDetailList") : new JsonArray();
                int done = 0;
                for (JsonElement e : works) {
                    JsonObject work = e.getAsJsonObject();
                    String assignmentId = Backend.text(work, "assignmentId");
                    // a preview or consolidation is done once its parts are (CurriculumRoutes' "partWorks")
                    int status = CurriculumRoutes.partsDone(b, studentId, assignmentId) ? WORK_DONE : workStatus(b, studentId, assignmentId);
                    work.addProperty("status", status);
                    if (status == WORK_DONE) {
                        done++;
                    }
                }
                item.addProperty("taskNum", works.size());
                item.addProperty("finishedTaskNum", done);
                list.add(item);
            }
            return Reply.bean(list);
        });
    }

    /** The student's ten class, or a 404 when the class is not the request's student's. */
    static JsonObject tenClass(Backend b, Request r, String classId) {
        String studentId = r.studentId();
        for (JsonObject c : b.where("tenClasses", "classId", classId)) {
            if (studentId.equals(Backend.text(c, "studentId"))) {
                return c;
            }
        }
        throw new Reply.Abort(Reply.error(404, 404, "班级不存在"));
    }

    static int workStatus(Backend b, String studentId, String assignmentId) {
        for (JsonObject s : b.where("tenWorkStatus", "assignmentId", assignmentId)) {
            if (studentId.equals(Backend.text(s, "studentId"))) {
                return s.get("status").getAsInt();
            }
        }
        return WORK_UNDO;
    }

    static void setWorkStatus(Backend b, String studentId, String assignmentId, int status) {
        for (JsonObject s : b.where("tenWorkStatus", "assignmentId", assignmentId)) {
            if (studentId.equals(Backend.text(s, "studentId"))) {
                s.addProperty("status", status);
                return;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("studentId", studentId);
        s.addProperty("assignmentId", assignmentId);
        s.addProperty("status", status);
        b.table("tenWorkStatus").add(s);
    }

    /** A two-teacher task's status (TT_WORK_DONE once done): the student's kept one, else its lesson's. */
    static int ttWorkStatus(Backend b, String studentId, String assignmentId) {
        JsonObject s = mine(b, "ttWorkStatus", studentId, "assignmentId", assignmentId);
        if (s != null) {
            return s.get("status").getAsInt();
        }
        for (JsonElement lesson : b.table("ttLessons")) {
            JsonElement works = lesson.getAsJsonObject().get("workDetailList");
            for (JsonElement work : works == null ? new JsonArray() : works.getAsJsonArray()) {
                if (assignmentId.equals(Backend.text(work.getAsJsonObject(), "assignmentId")) && work.getAsJsonObject().has("status")) {
                    return work.getAsJsonObject().get("status").getAsInt();
                }
            }
        }
        return 1;
    }

    /** The first record of a table with the student and the field's value, or null. */
    static JsonObject mine(Backend b, String table, String studentId, String field, String value) {
        for (JsonObject row : b.where(table, field, value)) {
            if (studentId.equals(Backend.text(row, "studentId"))) {
                return row;
            }
        }
        return null;
    }

    /** The records of a table for the student's assignment. */
    static JsonObject answer(Backend b, String table, String studentId, String assignmentId, String papQuestionId) {
        for (JsonObject row : b.where(table, "assignmentId", assignmentId)) {
            if (studentId.equals(Backend.text(row, "studentId")) && papQuestionId.equals(Backend.text(row, "papQuestionId"))) {
                return row;
            }
        }
        return null;
    }

    /** Keeps one answer per student and question: a later one replaces the earlier. */
    static JsonObject keepAnswer(Backend b, String table, String studentId, String assignmentId, String papQuestionId) {
        JsonObject row = answer(b, table, studentId, assignmentId, papQuestionId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("studentId", studentId);
            row.addProperty("assignmentId", assignmentId);
            row.addProperty("papQuestionId", papQuestionId);
            b.table(table).add(row);
        }
        return row;
    }

    /** Copies of the assignment's records of a table, without their assignmentId. */
    static JsonArray items(Backend b, String table, String assignmentId) {
        JsonArray list = new JsonArray();
        for (JsonObject row : b.where(table, "assignmentId", assignmentId)) {
            JsonObject item = row.deepCopy();
            item.remove("assignmentId");
            list.add(item);
        }
        return list;
    }

    // ---- ten: English practice and its reports ----

    private static void registerTenEnglish(Backend b) {
        b.on("GET", "app-teach-service/app/tenStudent/mp/english/phoneticPracticeList",
                r -> Reply.wrapped(spells(b, r.studentId(), r.required("assignmentId"))));
        b.on("GET", "app-teach-service/app/tenStudent/mp/english/wordPracticeList",
                r -> Reply.wrapped(words(b, r.studentId(), r.required("assignmentId"))));
        b.on("POST", "app-teach-service/app/tenStudent/mp/english/pronunciation/batchSubmit", r -> {
            String studentId = r.studentId();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                JsonObject row = keepAnswer(b, "tenPronunciations", studentId, Backend.text(p, "assignmentId"),
                        Backend.text(p, "papQuestionId"));
                row.add("score", p.get("score"));
                row.add("studentAudio", p.get("studentAudio"));
            }
            return Reply.wrapped(true);
        });
        b.on("POST", "app-teach-service/app/tenStudent/mp/english/exercise/batchSubmit", r -> {
            String studentId = r.studentId();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                String assignmentId = Backend.text(p, "assignmentId");
                keepAnswer(b, "tenAnswers", studentId, assignmentId, Backend.text(p, "papQuestionId"))
                        .add("studentAnswer", p.get("studentAnswer"));
                setWorkStatus(b, studentId, assignmentId, WORK_DONE);
            }
            return Reply.wrapped(true);
        });
        b.on("GET", "app-teach-service/app/tenStudent/mp/english/phoneticPracticeReport", r -> {
            String studentId = r.studentId();
            String assignmentId = r.required("assignmentId");
            JsonObject report = exerciseReport(b, studentId, assignmentId);
            report.add("spellList", spells(b, studentId, assignmentId));
            return Reply.wrapped(report);
        });
        b.on("GET", "app-teach-service/app/tenStudent/mp/english/wordPrictiseReport", r -> {
            String studentId = r.studentId();
            String assignmentId = r.required("assignmentId");
            JsonObject report = exerciseReport(b, studentId, assignmentId);
            report.add("wordList", words(b, studentId, assignmentId));
            return Reply.wrapped(report);
        });
        b.on("GET", "app-teach-service/app/tenStudent/mp/english/listenPracticeReport",
                r -> Reply.wrapped(exerciseReport(b, r.studentId(), r.required("assignmentId"))));
        b.on("GET", "app-teach-service/app/tenStudent/mp/english/listenSpeak", r -> {
            JsonObject exam = b.find("tenListenSpeak", "assignmentId", r.required("assignmentId"));
            if (exam == null) {
                return Reply.error(404, 404, "作业不存在");
            }
            JsonObject bean = exam.deepCopy();
            bean.remove("assignmentId");
            return Reply.wrapped(bean);
        });
        b.on("POST", "app-teach-service/app/tenStudent/mp/english/listenSpeak/submit", r -> {
            String studentId = r.studentId();
            JsonArray answers = r.jsonObject().has("answerList") ? r.jsonObject().getAsJsonArray("answerList") : new JsonArray();
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                String assignmentId = Backend.text(a, "assignmentId");
                JsonObject row = listenSpeakAnswer(b, studentId, assignmentId, Backend.text(a, "paperQuestionId"));
                if (row == null) {
                    row = new JsonObject();
                    b.table("tenListenSpeakAnswers").add(row);
                }
                for (String key : a.keySet()) {
                    row.add(key, a.get(key));
                }
                row.addProperty("studentId", studentId);
                setWorkStatus(b, studentId, assignmentId, WORK_DONE);
            }
            return Reply.wrapped(true);
        });
        b.on("GET", "app-teach-service/app/tenStudent/mp/english/listenSpeakReport",
                r -> Reply.wrapped(listenSpeakReport(b, r.studentId(), r.required("assignmentId"))));
    }

    /** The phonics practice, with the student's kept pronunciation scores. */
    static JsonArray spells(Backend b, String studentId, String assignmentId) {
        JsonArray spells = items(b, "tenSpells", assignmentId);
        for (JsonElement spell : spells) {
            for (JsonElement test : spell.getAsJsonObject().getAsJsonArray("spellTestList")) {
                withPronunciation(b, studentId, assignmentId, test.getAsJsonObject());
            }
        }
        return spells;
    }

    static JsonArray words(Backend b, String studentId, String assignmentId) {
        JsonArray words = items(b, "tenWords", assignmentId);
        for (JsonElement word : words) {
            withPronunciation(b, studentId, assignmentId, word.getAsJsonObject());
        }
        return words;
    }

    private static void withPronunciation(Backend b, String studentId, String assignmentId, JsonObject item) {
        JsonObject p = answer(b, "tenPronunciations", studentId, assignmentId, Backend.text(item, "papQuestionId"));
        item.add("score", p == null ? null : p.get("score"));
        item.add("stuAudioUrl", p == null ? null : p.get("studentAudio"));
    }

    /**
     * The exercises of an assignment with the student's answers checked against the right answers:
     * the share answered right (a fraction, as the result screens read it), and the stars it earns
     * (3 from 80%, 2 from 50%, else 1).
     */
    static JsonObject exerciseReport(Backend b, String studentId, String assignmentId) {
        JsonArray exercises = new JsonArray();
        int right = 0;
        List<JsonObject> rows = b.where("tenExercises", "assignmentId", assignmentId);
        for (JsonObject row : rows) {
            JsonObject item = row.deepCopy();
            item.remove("assignmentId");
            String rightAnswer = Backend.text(item, "rightAnswer");
            item.remove("rightAnswer");
            JsonObject a = answer(b, "tenAnswers", studentId, assignmentId, Backend.text(row, "papQuestionId"));
            String given = a == null ? null : Backend.text(a, "studentAnswer");
            boolean isRight = given != null && given.equalsIgnoreCase(rightAnswer);
            item.addProperty("studentAnswer", given);
            item.addProperty("rightFlag", isRight ? 1 : 0);
            if (isRight) {
                right++;
            }
            exercises.add(item);
        }
        double share = rows.isEmpty() ? 0 : right * 1.0 / rows.size();
        JsonObject report = new JsonObject();
        report.addProperty("exerciseCorrectPercent", share);
        report.addProperty("starNum", share >= 0.8 ? 3 : share >= 0.5 ? 2 : 1);
        report.add("exerciseList", exercises);
        return report;
    }

    private static JsonObject listenSpeakAnswer(Backend b, String studentId, String assignmentId, String paperQuestionId) {
        for (JsonObject row : b.where("tenListenSpeakAnswers", "assignmentId", assignmentId)) {
            if (studentId.equals(Backend.text(row, "studentId")) && paperQuestionId.equals(Backend.text(row, "paperQuestionId"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * The listen-speak report: each question with the student's kept answer, each module's score
     * rate (the mean of its questions' scores) and the exam's (the mean of all).
     */
    static JsonObject listenSpeakReport(Backend b, String studentId, String assignmentId) {
        JsonObject exam = b.find("tenListenSpeak", "assignmentId", assignmentId);
        if (exam == null) {
            throw new Reply.Abort(Reply.error(404, 404, "作业不存在"));
        }
        JsonArray questions = new JsonArray();
        JsonArray modules = new JsonArray();
        double total = 0;
        int count = 0;
        for (JsonElement m : exam.getAsJsonArray("moduleList")) {
            JsonObject module = m.getAsJsonObject();
            JsonArray simple = new JsonArray();
            double sum = 0;
            for (JsonElement q : exam.getAsJsonArray("questionList")) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                if (question.get("moduleType").getAsInt() != module.get("type").getAsInt()) {
                    continue;
                }
                JsonObject a = listenSpeakAnswer(b, studentId, assignmentId, Backend.text(question, "paperQuestionId"));
                double score = a == null ? 0 : a.get("score").getAsDouble();
                if (a != null) {
                    JsonObject stuAnswer = a.deepCopy();
                    stuAnswer.remove("studentId");
                    question.add("stuAnswer", stuAnswer);
                }
                questions.add(question);
                JsonObject s = new JsonObject();
                s.addProperty("sort", simple.size() + 1);
                s.add("paperQuestionId", question.get("paperQuestionId"));
                s.add("questionId", question.get("questionId"));
                s.addProperty("subQuestionId", 0);
                s.addProperty("score", score);
                simple.add(s);
                sum += score;
            }
            JsonObject reportModule = new JsonObject();
            reportModule.add("moduleName", module.get("moduleName"));
            reportModule.add("sort", module.get("sort"));
            reportModule.add("type", module.get("type"));
            reportModule.add("questionSimpleList", simple);
            reportModule.addProperty("score", simple.size() == 0 ? 0 : sum / simple.size());
            modules.add(reportModule);
            total += sum;
            count += simple.size();
        }
        JsonObject synopsis = new JsonObject();
        synopsis.addProperty("score", count == 0 ? 0 : total / count);
        synopsis.add("moduleList", modules);
        JsonObject detail = new JsonObject();
        detail.addProperty("totalQuestion", questions.size());
        detail.add("questionList", questions);
        JsonObject report = new JsonObject();
        report.add("reportSynopsis", synopsis);
        report.add("reportDetail", detail);
        return report;
    }

    // ---- ten: after-class practice ----

    private static void registerTenKhlx(Backend b) {
        b.on("GET", "app-teach-service/app/tenStudent/khlx/detail", r -> {
            String studentId = r.studentId();
            String assignmentId = r.required("assignmentId");
            JsonObject homework = b.find("tenKhlx", "assignmentId", assignmentId);
            if (homework == null) {
                return Reply.error(404, 404, "作业不存在");
            }
            JsonObject detail = homework.deepCopy();
            detail.remove("assignmentId");
            JsonObject answer = mine(b, "tenKhlxAnswers", studentId, "assignmentId", assignmentId);
            if (answer != null) {
                for (String key : answer.keySet()) {
                    if (!key.equals("studentId") && !key.equals("assignmentId")) {
                        detail.add(key, answer.get(key));
                    }
                }
            }
            return Reply.wrapped(detail);
        });
        b.on("POST", "app-teach-service/app/tenStudent/khlx/submit", r -> {
            String studentId = r.studentId();
            String assignmentId = r.required("assignmentId");
            if (b.find("tenKhlx", "assignmentId", assignmentId) == null) {
                return Reply.error(404, 404, "作业不存在");
            }
            JsonObject answer = mine(b, "tenKhlxAnswers", studentId, "assignmentId", assignmentId);
            if (answer != null && !(answer.has("returnBack") && answer.get("returnBack").getAsBoolean())) {
                return Reply.error(400, TimuRoutes.ERROR_HANDED_IN, "您已提交过了");
            }
            if (answer == null) {
                answer = new JsonObject();
                answer.addProperty("studentId", studentId);
                answer.addProperty("assignmentId", assignmentId);
                answer.addProperty("commitCount", 0);
                b.table("tenKhlxAnswers").add(answer);
            }
            JsonObject body = r.jsonObject();
            JsonArray voices = new JsonArray();
            if (body.has("voiceDtoList")) {
                for (JsonElement e : body.getAsJsonArray("voiceDtoList")) {
                    JsonObject voice = e.getAsJsonObject().deepCopy();
                    voice.addProperty("voiceId", voices.size() + 1);
                    voice.addProperty("readStatus", 1);
                    voices.add(voice);
                }
            }
            answer.add("answerPhotoUrlList", body.has("answerPhotoUrlList") ? body.get("answerPhotoUrlList") : new JsonArray());
            answer.add("answerVoiceList", voices);
            answer.addProperty("commitCount", answer.get("commitCount").getAsInt() + 1);
            // Handed in, waiting for the teacher's correction.
            answer.addProperty("status", 1);
            answer.addProperty("returnBack", false);
            answer.addProperty("returnReason", "");
            setWorkStatus(b, studentId, assignmentId, WORK_DONE);
            return Reply.wrapped(true);
        });
        b.on("POST", "app-teach-service/app/tenStudent/khlx/voiceReaded", r -> {
            JsonObject answer = mine(b, "tenKhlxAnswers", r.studentId(), "assignmentId", r.required("assignmentId"));
            if (answer != null && answer.has("correctVoiceList")) {
                for (JsonElement e : answer.getAsJsonArray("correctVoiceList")) {
                    if (Backend.text(e.getAsJsonObject(), "voiceId").equals(r.param("voiceId"))) {
                        e.getAsJsonObject().addProperty("readStatus", 1);
                    }
                }
            }
            return Reply.wrapped(true);
        });
        b.on("POST", "app-teach-service/app/tenStudent/tkkhlx/submit", r -> {
            String studentId = r.studentId();
            String assignmentId = r.required("assignmentId");
            if (b.find("tenTkkhlx", "assignmentId", assignmentId) == null) {
                return Reply.error(404, 404, "作业不存在");
            }
            if (workStatus(b, studentId, assignmentId) == WORK_DONE) {
                return Reply.error(400, TimuRoutes.ERROR_HANDED_IN, "您已提交过了");
            }
            JsonElement answers = r.jsonObject().get("exerciseList");
            for (JsonElement e : answers == null || !answers.isJsonArray() ? new JsonArray() : answers.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                keepAnswer(b, "tenAnswers", studentId, assignmentId, Backend.text(a, "papQuestionId"))
                        .add("studentAnswer", a.get("answer"));
            }
            setWorkStatus(b, studentId, assignmentId, WORK_DONE);
            return Reply.wrapped(true);
        });
        b.on("GET", "app-teach-service/app/tenStudent/tkkhlx/detail", r -> {
            String studentId = r.studentId();
            String assignmentId = r.required("assignmentId");
            JsonObject sheet = b.find("tenTkkhlx", "assignmentId", assignmentId);
            if (sheet == null) {
                return Reply.error(404, 404, "作业不存在");
            }
            JsonObject detail = sheet.deepCopy();
            detail.remove("assignmentId");
            JsonArray groups = detail.has("questionInfoList") ? detail.getAsJsonArray("questionInfoList") : new JsonArray();
            int right = 0;
            int count = 0;
            for (JsonElement g : groups) {
                for (JsonElement q : g.getAsJsonObject().getAsJsonArray("questionDetailList")) {
                    JsonObject question = q.getAsJsonObject();
                    String rightAnswer = Backend.text(question, "rightAnswer");
                    question.remove("rightAnswer");
                    JsonObject a = answer(b, "tenAnswers", studentId, assignmentId, Backend.text(question, "papQuestionId"));
                    String given = a == null ? null : Backend.text(a, "studentAnswer");
                    int flag = given == null ? -1 : given.equalsIgnoreCase(rightAnswer) ? 1 : 0;
                    question.addProperty("studentAnswer", given);
                    question.addProperty("rightFlag", flag);
                    count++;
                    if (flag == 1) {
                        right++;
                    }
                }
            }
            detail.addProperty("correctRate", count == 0 ? 0 : right * 1.0 / count);
            detail.addProperty("status", workStatus(b, studentId, assignmentId) == WORK_DONE ? 2 : 0);
            return Reply.wrapped(detail);
        });
    }

    // ---- tt ----

    private static void registerTt(Backend b) {
        b.on("GET", "app-teach-service/app/curriculum/twoTeacher/queryClassDetail", r -> {
            String studentId = r.studentId();
            for (JsonObject c : b.where("ttClasses", "classTwoId", r.required("classTwoId"))) {
                if (studentId.equals(Backend.text(c, "studentId"))) {
                    return Reply.bean(c);
                }
            }
            return Reply.error(404, 404, "班级不存在");
        });
        b.on("GET", "app-teach-service/app/curriculum/twoTeacher/v4/queryCourseList", r -> {
            String studentId = r.studentId();
            String classId = r.required("classId");
            if (b.where("ttClasses", "classId", classId).stream().noneMatch(c -> studentId.equals(Backend.text(c, "studentId")))) {
                return Reply.error(404, 404, "班级不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject lesson : b.where("ttLessons", "classId", classId)) {
                JsonObject item = lesson.deepCopy();
                int done = 0;
                JsonArray works = item.has("workDetailList") ? item.getAsJsonArray("workDetailList") : new JsonArray();
                for (JsonElement e : works) {
                    JsonObject work = e.getAsJsonObject();
                    JsonObject s = mine(b, "ttWorkStatus", studentId, "assignmentId", Backend.text(work, "assignmentId"));
                    if (s != null) {
                        work.add("status", s.get("status"));
                    }
                    if (work.get("status").getAsInt() == 4) {
                        done++;
                    }
                }
                item.addProperty("taskNum", works.size());
                item.addProperty("finishedTaskNum", done);
                list.add(item);
            }
            return Reply.wrapped(list);
        });
        b.on("GET", "app-teach-service/app/twoTeacher/mp/english/wordTestList", r -> {
            String studentId = r.studentId();
            String assignmentId = r.required("assignmentId");
            JsonArray words = items(b, "ttWords", assignmentId);
            for (JsonElement w : words) {
                ttPronunciation(b, studentId, assignmentId, w.getAsJsonObject());
            }
            return Reply.bean(words);
        });
        b.on("GET", "app-teach-service/app/twoTeacher/mp/english/englishSpellList", r -> {
            String studentId = r.studentId();
            String assignmentId = r.required("assignmentId");
            JsonArray spells = items(b, "ttSpells", assignmentId);
            for (JsonElement s : spells) {
                for (JsonElement t : s.getAsJsonObject().getAsJsonArray("spellTestList")) {
                    ttPronunciation(b, studentId, assignmentId, t.getAsJsonObject());
                }
            }
            return Reply.bean(spells);
        });
        b.on("POST", "app-teach-service/app/twoTeacher/mp/english/pronunciation/submit", r -> {
            JsonObject row = keepAnswer(b, "ttPronunciations", r.studentId(), r.required("assignmentId"), r.required("papQuestionId"));
            row.add("score", r.jsonObject().get("score"));
            row.add("studentAudio", r.jsonObject().get("studentAudio"));
            return Reply.bean(new JsonObject());
        });
        b.on("GET", "app-teach-service/app/twoTeacher/mp/english/queryEnglishExerciseList",
                r -> Reply.bean(ttExercises(b, r.studentId(), r.required("assignmentId"))));
        b.on("POST", "app-teach-service/app/twoTeacher/mp/english/exercise/submit", r -> {
            String studentId = r.studentId();
            String assignmentId = r.required("assignmentId");
            keepAnswer(b, "ttAnswers", studentId, assignmentId, r.required("papQuestionId"))
                    .addProperty("studentAnswer", r.param("studentAnswer"));
            // Every exercise answered: the task is done and its report is ready.
            boolean all = true;
            for (JsonObject e : b.where("ttExercises", "assignmentId", assignmentId)) {
                all &= answer(b, "ttAnswers", studentId, assignmentId, Backend.text(e, "papQuestionId")) != null;
            }
            if (all) {
                JsonObject s = mine(b, "ttWorkStatus", studentId, "assignmentId", assignmentId);
                if (s == null) {
                    s = new JsonObject();
                    s.addProperty("studentId", studentId);
                    s.addProperty("assignmentId", assignmentId);
                    b.table("ttWorkStatus").add(s);
                }
                s.addProperty("status", 4);
            }
            return Reply.bean(new JsonObject());
        });
        b.on("POST", "app-teach-service/app/twoTeacher/mp/english/question/getByIds", r -> {
            JsonArray details = new JsonArray();
            JsonElement ids = r.jsonObject().get("explainQuestionIds");
            for (JsonElement id : ids == null || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
                JsonObject question = b.find("ttQuestions", "questionId", id.getAsString());
                if (question != null) {
                    details.add(question);
                }
            }
            return Reply.bean(details);
        });
        b.on("GET", "app-teach-service/app/twoTeacher/mp/english/queryWordStarNumAndReportUrl",
                r -> Reply.bean(ttStarReport(b, r, "word")));
        b.on("GET", "app-teach-service/app/twoTeacher/mp/english/querySpellStarNumAndReportUrl",
                r -> Reply.bean(ttStarReport(b, r, "spell")));
        Backend.Handler beforeClass = r -> Reply.wrapped(ttBeforeClass(b, r.studentId(), r.required("assignmentId")));
        b.on("GET", "app-teach-service/app/twoTeacher/beforeClass/questions", beforeClass);
        b.on("GET", "app-teach-service/app/twoTeacher/beforeClass/v2/questions", beforeClass);
        Backend.Handler classRankUrl = r -> Reply.wrapped("http://" + r.header("host") + "/h5/tt/classRank?assignmentId="
                + r.required("assignmentId") + "&lessonId=" + r.param("lessonId") + "&studentId=" + r.studentId());
        b.on("GET", "app-teach-service/app/twoTeacher/beforeClass/classRankUrl", classRankUrl);
        b.on("GET", "app-teach-service/app/twoTeacher/beforeClass/v2/classRankUrl", classRankUrl);
        b.on("POST", "app-teach-service/app/twoTeacher/mp/english/v2/pronunciation/submit", r -> {
            JsonObject row = keepAnswer(b, "ttPronunciations", r.studentId(), r.required("assignmentId"), r.required("papQuestionId"));
            row.add("score", r.jsonObject().get("score"));
            row.add("studentAudio", r.jsonObject().get("studentAudio"));
            return Reply.bean(new JsonObject());
        });
        // The after-class parts (CurriculumRoutes, "partWorks") read a watched video from "videoWatches".
        b.on("PUT", "app-teach-service/app/twoTeacher/afterClass/english/finishWatch", r -> {
            String studentId = r.studentId();
            String videoId = r.required("paperVideoId");
            if (mine(b, "videoWatches", studentId, "paperPartId", videoId) == null) {
                JsonObject watch = new JsonObject();
                watch.addProperty("studentId", studentId);
                watch.addProperty("paperPartId", Integer.parseInt(videoId));
                b.table("videoWatches").add(watch);
            }
            return Reply.wrapped(true);
        });
    }

    /**
     * The pre-class preview of an assignment: its items (words, spellings, sentences, exercises)
     * with the student's kept scores and answers, and the share done right (a spoken item from a
     * score of 60, an exercise when its answer is the right one).
     */
    static JsonObject ttBeforeClass(Backend b, String studentId, String assignmentId) {
        JsonArray items = new JsonArray();
        int right = 0;
        for (JsonObject row : b.where("ttBeforeQuestions", "assignmentId", assignmentId)) {
            JsonObject item = row.deepCopy();
            item.remove("assignmentId");
            for (String key : new String[]{"englishWordVO", "englishSpellVO", "englishSentencePatternVO", "englishExerciseVO"}) {
                if (!item.has(key) || !item.get(key).isJsonObject()) {
                    continue;
                }
                JsonObject vo = item.getAsJsonObject(key);
                String pq = Backend.text(vo, "papQuestionId");
                if (key.equals("englishExerciseVO")) {
                    String rightAnswer = Backend.text(vo, "rightAnswer");
                    vo.remove("rightAnswer");
                    JsonObject a = answer(b, "ttAnswers", studentId, assignmentId, pq);
                    String given = a == null ? null : Backend.text(a, "studentAnswer");
                    vo.addProperty("studentAnswer", given);
                    vo.addProperty("rightFlag", given == null ? -1 : given.equalsIgnoreCase(rightAnswer) ? 1 : 0);
                } else {
                    JsonObject p = answer(b, "ttPronunciations", studentId, assignmentId, pq);
                    int score = p == null ? 0 : (int) p.get("score").getAsDouble();
                    vo.addProperty("score", score);
                    vo.add("stuAudioUrl", p == null ? null : p.get("studentAudio"));
                    vo.addProperty("rightFlag", p == null ? -1 : score >= 60 ? 1 : 0);
                }
                right += vo.get("rightFlag").getAsInt() == 1 ? 1 : 0;
            }
            items.add(item);
        }
        JsonObject content = new JsonObject();
        content.addProperty("avgRightRate", items.size() == 0 ? 0 : right * 1.0 / items.size());
        content.add("beforeQuestionList", items);
        return content;
    }

    private static void ttPronunciation(Backend b, String studentId, String assignmentId, JsonObject item) {
        JsonObject p = answer(b, "ttPronunciations", studentId, assignmentId, Backend.text(item, "papQuestionId"));
        item.add("score", p == null ? null : p.get("score"));
        item.add("stuAudioUrl", p == null ? null : p.get("studentAudio"));
    }

    /** The final exam's exercises with the student's answers checked against the right answers. */
    static JsonArray ttExercises(Backend b, String studentId, String assignmentId) {
        JsonArray list = items(b, "ttExercises", assignmentId);
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            JsonObject a = answer(b, "ttAnswers", studentId, assignmentId, Backend.text(item, "papQuestionId"));
            String given = a == null ? null : Backend.text(a, "studentAnswer");
            item.addProperty("studentAnswer", given);
            item.addProperty("rightFlag", given == null ? -1 : given.equalsIgnoreCase(Backend.text(item, "rightAnswer")) ? 1 : 0);
        }
        return list;
    }

    /**
     * The star report of a word pass or phonics task: stars from the share of final-exam answers
     * that are right (3 from 80%, 2 from 50%, 1 with any answer), and the report page's address.
     */
    static JsonObject ttStarReport(Backend b, Request r, String kind) {
        String studentId = r.studentId();
        String assignmentId = r.required("assignmentId");
        JsonArray exercises = ttExercises(b, studentId, assignmentId);
        int right = 0;
        int answered = 0;
        for (JsonElement e : exercises) {
            int flag = e.getAsJsonObject().get("rightFlag").getAsInt();
            answered += flag >= 0 ? 1 : 0;
            right += flag == 1 ? 1 : 0;
        }
        double share = exercises.size() == 0 ? 0 : right * 1.0 / exercises.size();
        JsonObject report = new JsonObject();
        report.addProperty("starNum", answered == 0 ? 0 : share >= 0.8 ? 3 : share >= 0.5 ? 2 : 1);
        report.addProperty("reportUrl", "http://" + r.header("host") + "/h5/tt/" + kind + "Report?assignmentId="
                + assignmentId + "&courseNum=" + r.param("courseNum"));
        return report;
    }
}
