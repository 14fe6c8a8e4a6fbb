// Stands in for the app's backend server: messages, questions to experts, class topics, feedback.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息（列表、已读、删除）、我的提问与问题详情（回答、点赞）、班级话题（详情、评论、回复）、意见反馈。
 */
final class SocialRoutes {

    private SocialRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // ------------------------------------------------------------ 消息

        server.route("getMsgList", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            List<Object> all = new ArrayList<>();
            for (int i = store.seed.messages.size() - 1; i >= 0; i--) {
                Seed.Message message = store.seed.messages.get(i);
                if ((message.userId != 0 && message.userId != userId)
                        || store.removedMessages.contains(userId + "|" + message.id)) {
                    continue;
                }
                all.add(Json.obj(
                        "id", message.id,
                        "userId", userId,
                        "status", store.readMessages.contains(userId + "|" + message.id) ? 2 : 1,
                        "afficheType", message.afficheType,
                        "context", message.context,
                        "createTime", message.createTime));
            }
            return Json.ok(Json.obj("list", Beans.page(all, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        server.route("changeMsgStatus", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Seed.Message message = message(store, userId, req.num("id"));
            if (message == null) {
                return Json.fail("消息不存在");
            }
            store.readMessages.add(userId + "|" + message.id);
            return Json.ok("已读", null);
        });

        server.route("removeMsg", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            List<Integer> ids = CourseRoutes.ids(req.str("ids"));
            if (ids.isEmpty()) {
                return Json.fail("请选择要删除的消息");
            }
            int removed = 0;
            for (int id : ids) {
                if (message(store, userId, id) != null && store.removedMessages.add(userId + "|" + id)) {
                    removed++;
                }
            }
            return removed > 0 ? Json.ok("删除成功", null) : Json.fail("消息不存在");
        });

        // ------------------------------------------------------------ 问答

        server.route("getMyQuestionData", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            boolean asked = !"2".equals(req.str("type"));
            List<Object> all = new ArrayList<>();
            if ("4".equals(req.str("type"))) {
                // 围观：付费看他人的回答，本服务不完成支付，所以没有
                return Json.ok(Json.obj("list", all));
            }
            for (int i = store.seed.expertQuestions.size() - 1; i >= 0; i--) {
                Seed.ExpertQuestion question = store.seed.expertQuestions.get(i);
                boolean mine = asked ? question.userId == userId : commentedBy(store, question.id, userId);
                if (mine) {
                    all.add(Json.obj("id", question.id, "content", question.content,
                            "createTime", question.createTime, "replyCount", replyCount(store, question)));
                }
            }
            return Json.ok(Json.obj("list", Beans.page(all, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        server.route("getQuestionDetail", req -> {
            Seed.ExpertQuestion question = question(store, req.num("questionId"));
            if (question == null) {
                return Json.fail("问题不存在");
            }
            int userId = req.userId();
            Seed.User asker = store.user(question.userId);
            List<Object> answers = new ArrayList<>();
            if (question.answer != null) {
                Seed.Teacher teacher = store.teacher(question.teacherId);
                answers.add(Json.obj("content", question.answer, "createTime", question.answerTime,
                        "user", Json.obj("avatar", teacher == null ? null : store.url(teacher.avatar),
                                "nickname", teacher == null ? "专家" : teacher.teacherName)));
            }
            for (Map<String, Object> comment : store.questionComments) {
                if (comment.get("questionId").equals(question.id)) {
                    Seed.User user = store.user((Integer) comment.get("userId"));
                    answers.add(Json.obj("content", comment.get("content"), "createTime", comment.get("createTime"),
                            "user", userRef(store, user)));
                }
            }
            int praiseNum = 0;
            for (String praise : store.praises) {
                praiseNum += praise.endsWith("|" + question.id) ? 1 : 0;
            }
            return Json.ok(Json.obj(
                    "question", Json.obj(
                            "id", question.id,
                            "content", question.content,
                            "createTime", question.createTime,
                            "user", userRef(store, asker),
                            "praiseNum", praiseNum,
                            "praise", store.praises.contains(userId + "|" + question.id),
                            "replyCount", replyCount(store, question)),
                    "list", Beans.page(answers, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        server.route("commentQuestion", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Seed.ExpertQuestion question = question(store, req.num("questionId"));
            if (question == null) {
                return Json.fail("问题不存在");
            }
            String content = req.str("content");
            if (content == null) {
                return Json.fail("请输入内容");
            }
            store.questionComments.add(Json.obj("id", store.newId(), "questionId", question.id, "userId", userId,
                    "content", content, "createTime", Store.format(System.currentTimeMillis())));
            return Json.ok("回复成功", null);
        });

        server.route("praiseQuestion", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Seed.ExpertQuestion question = question(store, req.num("questionId"));
            if (question == null) {
                return Json.fail("问题不存在");
            }
            if (!store.praises.add(userId + "|" + question.id)) {
                return Json.fail("您已经赞过了");
            }
            return Json.ok("点赞成功", null);
        });

        // ------------------------------------------------------------ 班级话题

        server.route("getMyTopic", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            // which：1 我发表的，2 我评论的，3 我点赞的（话题没有点赞，列表为空）
            String which = req.str("which");
            List<Object> all = new ArrayList<>();
            for (Seed.ClassGroup group : store.seed.classes) {
                for (Seed.Topic topic : group.topics) {
                    boolean commented = false;
                    for (Store.TopicComment comment : store.topicComments) {
                        commented |= comment.topicId == topic.id && comment.userId == userId;
                    }
                    if ("1".equals(which) ? topic.userId == userId : "2".equals(which) && commented) {
                        all.add(0, topicBean(store, topic));
                    }
                }
            }
            return Json.ok(Json.obj("list", Beans.page(all, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        server.route("getTopicDetail", req -> {
            Seed.Topic topic = topic(store, req.num("topicId"));
            return topic == null ? Json.fail("话题不存在") : Json.ok(topicBean(store, topic));
        });

        server.route("getTopicCommentList", req -> {
            int topicId = req.num("topicId");
            if (topic(store, topicId) == null) {
                return Json.fail("话题不存在");
            }
            List<Object> all = new ArrayList<>();
            for (Store.TopicComment comment : store.topicComments) {
                if (comment.topicId != topicId || comment.pid != 0) {
                    continue;
                }
                List<Object> leaves = new ArrayList<>();
                for (Store.TopicComment reply : store.topicComments) {
                    if (reply.pid == comment.id) {
                        Seed.User user = store.user(reply.userId);
                        leaves.add(Json.obj("content", reply.content,
                                "user", Json.obj("nickname", user == null ? "学员" : user.nickname)));
                    }
                }
                all.add(0, Json.obj(
                        "id", comment.id,
                        "content", comment.content,
                        "createTime", comment.createTime,
                        "user", userRef(store, store.user(comment.userId)),
                        "leafCount", leaves.size(),
                        "leafList", leaves));
            }
            return Json.ok(Json.obj("list", Beans.page(all, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        server.route("addTopicComment", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Seed.Topic topic = topic(store, req.num("topicId"));
            if (topic == null) {
                return Json.fail("话题不存在");
            }
            int pid = req.num("pid");
            if (pid != 0) {
                boolean found = false;
                for (Store.TopicComment comment : store.topicComments) {
                    found |= comment.id == pid && comment.topicId == topic.id;
                }
                if (!found) {
                    return Json.fail("评论不存在");
                }
            }
            String content = req.str("content");
            if (content == null) {
                return Json.fail("请输入评论内容");
            }
            Store.TopicComment comment = new Store.TopicComment();
            comment.id = store.newId();
            comment.topicId = topic.id;
            comment.userId = userId;
            comment.pid = pid;
            comment.content = content;
            comment.createTime = Store.format(System.currentTimeMillis());
            store.topicComments.add(comment);
            return Json.ok(pid == 0 ? "评论成功" : "回复成功", null);
        });

        server.route("getReplyList", req -> {
            Store.TopicComment parent = null;
            for (Store.TopicComment comment : store.topicComments) {
                if (comment.id == req.num("commentId")) {
                    parent = comment;
                }
            }
            if (parent == null) {
                return Json.fail("评论不存在");
            }
            List<Object> list = new ArrayList<>();
            for (Store.TopicComment reply : store.topicComments) {
                if (reply.pid == parent.id) {
                    list.add(Json.obj(
                            "id", reply.id,
                            "createTime", reply.createTime,
                            "replyContext", reply.content,
                            "userMap", userMap(store, store.user(reply.userId)),
                            "toUserMap", userMap(store, store.user(parent.userId))));
                }
            }
            return Json.ok(Json.obj("list", list));
        });

        server.route("addReport", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Seed.Topic topic = topic(store, req.num("topicId"));
            if (topic == null) {
                return Json.fail("话题不存在");
            }
            String content = req.str("content");
            if (content == null) {
                return Json.fail("请输入举报原因");
            }
            store.reports.add(Json.obj("userId", userId, "topicId", topic.id, "type", req.num("type"),
                    "content", content, "createTime", Store.format(System.currentTimeMillis())));
            return Json.ok("举报成功，我们会尽快核实处理", null);
        });

        // ------------------------------------------------------------ 意见反馈

        server.route("addFeedback", req -> {
            String content = req.str("content");
            if (content == null) {
                return Json.fail("请输入反馈内容");
            }
            store.feedbacks.add(Json.obj("userId", req.userId(), "content", content, "contact", req.str("contact"),
                    "createTime", Store.format(System.currentTimeMillis())));
            return Json.ok("感谢您的反馈", null);
        });
    }

    private static Seed.Message message(Store store, int userId, int id) {
        for (Seed.Message message : store.seed.messages) {
            if (message.id == id && (message.userId == 0 || message.userId == userId)
                    && !store.removedMessages.contains(userId + "|" + id)) {
                return message;
            }
        }
        return null;
    }

    static Seed.ExpertQuestion question(Store store, int id) {
        for (Seed.ExpertQuestion question : store.seed.expertQuestions) {
            if (question.id == id) {
                return question;
            }
        }
        return null;
    }

    private static boolean commentedBy(Store store, int questionId, int userId) {
        for (Map<String, Object> comment : store.questionComments) {
            if (comment.get("questionId").equals(questionId) && comment.get("userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** 回答数：专家的回答加上其他回复 */
    static int replyCount(Store store, Seed.ExpertQuestion question) {
        int count = question.answer == null ? 0 : 1;
        for (Map<String, Object> comment : store.questionComments) {
            count += comment.get("questionId").equals(question.id) ? 1 : 0;
        }
        return count;
    }

    static Seed.Topic topic(Store store, int id) {
        for (Seed.ClassGroup group : store.seed.classes) {
            for (Seed.Topic topic : group.topics) {
                if (topic.id == id) {
                    return topic;
                }
            }
        }
        return null;
    }

    static Map<String, Object> topicBean(Store store, Seed.Topic topic) {
        StringBuilder images = new StringBuilder();
        if (topic.images != null) {
            for (String image : topic.images.split(",")) {
                if (!image.trim().isEmpty()) {
                    images.append(images.length() == 0 ? "" : ",").append(store.url(image.trim()));
                }
            }
        }
        return Json.obj(
                "id", topic.id,
                "title", topic.title,
                "content", topic.content,
                "createTime", topic.createTime,
                "topicImages", images.toString(),
                "createUser", userRef(store, store.user(topic.userId)));
    }

    private static Map<String, Object> userRef(Store store, Seed.User user) {
        return Json.obj("avatar", user == null ? null : store.url(user.avatar),
                "nickname", user == null ? "学员" : user.nickname);
    }

    private static Map<String, Object> userMap(Store store, Seed.User user) {
        if (user == null) {
            return Json.obj("nickname", "学员");
        }
        return Json.obj("id", user.id, "avatar", store.url(user.avatar), "nickname", user.nickname,
                "mobile", user.mobile, "email", user.email);
    }
}
