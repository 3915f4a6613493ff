package com.mitedex.server;

import com.mitedex.server.StubServer.ApiError;
import com.mitedex.server.StubServer.Req;
import com.mitedex.server.Store.Baby;
import com.mitedex.server.Store.Message;
import com.mitedex.server.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.mitedex.server.StubServer.done;
import static com.mitedex.server.StubServer.map;
import static com.mitedex.server.StubServer.ok;

/** The me tab: home numbers, messages, feedback; and the upload token / API image upload. */
final class MyRoutes {
    private static final String[] KINDS = {"task", "plan", "system", "baby"};

    static void register(StubServer s) {
        Map<String, StubServer.Route> a = s.api;

        // read_status 0 = unread messages; task_count = days with finished tasks of the current baby
        a.put("home/number", r -> {
            User u = r.user();
            boolean unread = r.st.messages.stream().anyMatch(m -> m.userId == u.id && !m.read);
            long days = r.st.tasks.values().stream().filter(t -> t.babyId == u.currentBaby && t.status == 1)
                    .map(t -> t.realDay.isEmpty() ? t.day : t.realDay).distinct().count();
            long collects = r.st.collects.stream().filter(c -> c.userId == u.id).count();
            return ok(map("read_status", unread ? 0 : 1, "task_count", days, "collection_count", collects));
        });

        // the latest message of each kind: task_message, plan_message, system_message, baby_message
        a.put("message/home", r -> {
            User u = r.user();
            Map<String, Object> data = map();
            for (String kind : KINDS) {
                List<Message> list = messages(r.st, u, kind);
                data.put(kind + "_message", list.isEmpty() ? "" : list.get(0).message);
            }
            return ok(data);
        });

        // {type 1 tasks / 2 plans, page, page_count}; listing marks them read
        a.put("message/tasks", r -> list(r, r.i("type", 1) == 2 ? "plan" : "task"));
        a.put("message/systems", r -> list(r, "system"));

        // {messages: about babies, baby_list: each of the user's babies with its relatives, relations: the current baby's}
        a.put("message/babys", r -> {
            User u = r.user();
            List<Message> list = messages(r.st, u, "baby");
            list.forEach(m -> m.read = true);
            List<Object> babies = new ArrayList<>();
            for (Baby b : r.st.babiesOf(u))
                babies.add(map("baby_id", b.id, "baby_name", b.name, "count", b.relations.size(), "relations", b.relations));
            Baby cur = r.st.babies.get(u.currentBaby);
            return ok(map("messages", list.stream().map(MyRoutes::view).collect(Collectors.toList()), "baby_list", babies,
                    "relations", cur == null ? new ArrayList<>() : cur.relations));
        });

        a.put("user/feedback", r -> {
            User u = r.user();
            Store.Feedback f = new Store.Feedback();
            f.userId = u.id;
            f.content = r.s("content");
            if (f.content == null || f.content.trim().isEmpty()) throw new ApiError("请简要描述您的问题或意见");
            f.pics = r.strs("pics");
            f.mobile = r.s("mobile");
            r.st.feedback.add(f);
            return done("感谢您的反馈");
        });

        // A Qiniu-form upload token ("ak:sign:policy"): the SDK parses it, the upload checks it was handed out here.
        a.put("common/qiniu_token", r -> {
            String policy = "{\"scope\":\"mitedex\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "stub:" + r.st.digits(16) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            r.st.uploadTokens.add(token);
            return ok(token);
        });

        // multipart files through the API itself: stored like Qiniu uploads, answered with their URLs
        a.put("upload_img", r -> {
            List<String> urls = new ArrayList<>();
            for (Web.Part p : r.parts)
                if (p.filename != null) urls.add(r.st.baseUrl + "/pic/" + Web.store(r.st, "img_" + r.st.id() + "_" + p.filename, p).key);
            if (urls.isEmpty()) throw new ApiError("请选择图片");
            return ok("上传成功", urls);
        });
    }

    private static Object list(Req r, String kind) {
        User u = r.user();
        List<Message> list = messages(r.st, u, kind);
        list.forEach(m -> m.read = true);
        return StubServer.page(r, list.stream().map(MyRoutes::view).collect(Collectors.toList()));
    }

    static List<Message> messages(Store st, User u, String kind) {
        return st.messages.stream().filter(m -> m.userId == u.id && m.kind.equals(kind)).collect(Collectors.toList());
    }

    /** MessageEntity / BabyMessageEntity.MessagesBean. */
    static Map<String, Object> view(Message m) {
        return map("id", m.id, "type", m.type, "title", m.title, "message", m.message, "add_time", m.addTime);
    }
}
