package com.mitedex.server;

import com.mitedex.server.StubServer.ApiError;
import com.mitedex.server.Store.Baby;
import com.mitedex.server.Store.Category;
import com.mitedex.server.Store.Collect;
import com.mitedex.server.Store.News;
import com.mitedex.server.Store.Quality;
import com.mitedex.server.Store.QualityTask;
import com.mitedex.server.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.mitedex.server.StubServer.done;
import static com.mitedex.server.StubServer.map;
import static com.mitedex.server.StubServer.ok;

/** The found tab: quality plan templates, news, and the user's collections of both (type 1 news, 2 quality plan). */
final class FoundRoutes {

    static void register(StubServer s) {
        Map<String, StubServer.Route> a = s.api;

        a.put("quality/list", r -> {
            r.user();
            return StubServer.page(r, r.st.catalogue.quality.stream().map(q -> card(r.st, q)).collect(Collectors.toList()));
        });

        // {schedule_id: the quality plan's id}: PlanDetailsEntity, with collect and suggested days from today
        a.put("quality/detail", r -> {
            User u = r.user();
            Quality q = r.st.quality(r.needInt("schedule_id"));
            if (q == null) throw new ApiError("精品计划不存在");
            Category c = r.st.categoryByName(u, q.category);
            Store.Subject sub = c == null ? null : c.subs.stream().filter(x -> x.name.equals(q.subject)).findFirst().orElse(null);
            Baby b = r.st.babies.get(u.currentBaby);
            LocalDate today = Store.today();
            List<Object> tasks = new ArrayList<>();
            int number = 1;
            for (QualityTask qt : q.tasks) {
                int first = number;
                number += qt.details.size();
                tasks.add(map("id", qt.id, "numbers", first == number - 1 ? "" + first : first + "-" + (number - 1), "detail_name", qt.name,
                        "task_plan_day", today.plusDays(tasks.size()).toString(), "status", 0));
            }
            return ok(map("id", q.id, "name", q.name, "status", 0, "collect", collected(r.st, u, 2, q.id) ? 1 : 0, "plan_tag", q.plan_tag,
                    "total_task", number - 1, "days_task", q.days_task, "start_day", today.toString(),
                    "end_day", today.plusDays(Math.max(0, q.tasks.size() - 1)).toString(),
                    "task_start_time", q.task_start_time, "task_end_time", q.task_end_time,
                    "category", map("id", c == null ? 0 : c.id, "name", q.category), "subject", map("id", sub == null ? 0 : sub.id, "name", q.subject),
                    "supervision", b == null ? null : map("user_id", u.id, "relationship", r.st.relationship(b.id, u.id)),
                    "image_url", image(r.st, q.image), "tasks", tasks));
        });

        // {collect_id, type 1 news / 2 quality plan, status 1 collect / 2 cancel}
        a.put("user/collect", r -> {
            User u = r.user();
            int type = r.needInt("type"), id = r.needInt("collect_id");
            boolean exists = type == 2 ? r.st.quality(id) != null : r.st.catalogue.news.stream().anyMatch(n -> n.id == id);
            if (!exists) throw new ApiError(type == 2 ? "精品计划不存在" : "资讯不存在");
            r.st.collects.removeIf(c -> c.userId == u.id && c.type == type && c.targetId == id);
            if (r.i("status", 1) == 2) return done("取消收藏");
            collect(r.st, u, type, id);
            return done("收藏成功");
        });

        a.put("user/qualitys/collects", r -> {
            User u = r.user();
            return StubServer.page(r, collectsOf(r.st, u, 2).stream().map(c -> card(r.st, r.st.quality(c.targetId))).collect(Collectors.toList()));
        });

        // groups of news by date, newest first: [{add_time, news:[{id, title, show_banner, banner_url, image_url}]}]
        a.put("news/list", r -> {
            r.user();
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            r.st.catalogue.news.stream().sorted(Comparator.comparing((News n) -> n.add_time).reversed())
                    .forEach(n -> groups.computeIfAbsent(n.add_time, k -> new ArrayList<>()).add(map("id", n.id, "title", n.title,
                            "show_banner", n.show_banner, "banner_url", image(r.st, n.image), "image_url", image(r.st, n.image))));
            List<Object> out = new ArrayList<>();
            groups.forEach((day, news) -> out.add(map("add_time", day, "news", news)));
            return StubServer.page(r, out);
        });

        a.put("user/new/collects", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Collect c : collectsOf(r.st, u, 1)) {
                News n = news(r.st, c.targetId);
                out.add(map("id", n.id, "title", n.title, "image_url", image(r.st, n.image), "add_time", n.add_time));
            }
            return StubServer.page(r, out);
        });
    }

    /** QualityPlanEntity. */
    static Map<String, Object> card(Store st, Quality q) {
        return map("id", q.id, "name", q.name, "age_range", q.age_range, "days", q.tasks.size(), "image_url", image(st, q.image),
                "task_start_time", TaskRoutes.hm(q.task_start_time), "task_end_time", TaskRoutes.hm(q.task_end_time));
    }

    /** TaskDatailsEntity of a template task (read-only: add_task 0, nothing finished). */
    static Map<String, Object> templateTaskView(Store st, User u, Quality q, QualityTask qt) {
        List<Object> details = new ArrayList<>();
        for (int i = 0; i < qt.details.size(); i++) details.add(map("id", i + 1, "number", i + 1, "name", qt.details.get(i), "status", 0));
        Baby b = st.babies.get(u.currentBaby);
        Map<String, Object> data = map("id", qt.id, "status", 0, "add_task", 0, "category", map("id", 0, "name", q.category),
                "subject", map("id", 0, "name", q.subject), "details", details, "grade", 0, "learning", "",
                "task_description", qt.description, "task_plan_day", "", "task_start_time", q.task_start_time,
                "task_end_time", q.task_end_time, "real_task_day", "", "real_start_time", "", "real_end_time", "",
                "supervision", map("user_id", u.id, "relationship", b == null ? "" : st.relationship(b.id, u.id)));
        return map("code", 1, "message", "成功", "schedule", map("id", q.id, "name", q.name, "plan_tag", q.plan_tag), "data", data);
    }

    /** Catalogue pictures are served by /pic/ like uploads. */
    static String image(Store st, String key) {
        return key == null || key.isEmpty() ? "" : st.baseUrl + "/pic/" + key;
    }

    static News news(Store st, int id) {
        for (News n : st.catalogue.news) if (n.id == id) return n;
        return null;
    }

    static boolean collected(Store st, User u, int type, int id) {
        return st.collects.stream().anyMatch(c -> c.userId == u.id && c.type == type && c.targetId == id);
    }

    static void collect(Store st, User u, int type, int id) {
        Collect c = new Collect();
        c.userId = u.id;
        c.type = type;
        c.targetId = id;
        c.addTime = Store.now();
        st.collects.add(0, c);
    }

    static List<Collect> collectsOf(Store st, User u, int type) {
        return st.collects.stream().filter(c -> c.userId == u.id && c.type == type).collect(Collectors.toList());
    }
}
