package com.mitedex.server;

import com.mitedex.server.StubServer.ApiError;
import com.mitedex.server.StubServer.Req;
import com.mitedex.server.Store.Baby;
import com.mitedex.server.Store.Category;
import com.mitedex.server.Store.Plan;
import com.mitedex.server.Store.Subject;
import com.mitedex.server.Store.Task;
import com.mitedex.server.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static com.mitedex.server.StubServer.done;
import static com.mitedex.server.StubServer.map;
import static com.mitedex.server.StubServer.ok;

/**
 * Plans ("schedules") of the current baby and the user's categories/subjects.
 * A plan's list status (schedule/list, user/schedules): 1 in progress, 2 not started, 3 overdue, 4 finished.
 * schedule/detail's status: 1 finished, else 0.
 */
final class PlanRoutes {

    static void register(StubServer s) {
        Map<String, StubServer.Route> a = s.api;

        a.put("schedule/add", r -> {
            User u = r.user();
            Baby b = r.baby(u);
            Plan p = new Plan();
            p.id = r.st.id();
            p.babyId = b.id;
            p.userId = u.id;
            Task proto = new Task();
            TaskRoutes.category(r, u, proto);
            p.categoryId = proto.categoryId;
            p.categoryName = proto.categoryName;
            p.subjectId = proto.subjectId;
            p.subjectName = proto.subjectName;
            p.planTag = r.i("plan_tag", 1);
            p.name = r.need("name");
            proto.supervisionId = p.supervisionId = TaskRoutes.supervisor(r, b);
            TaskRoutes.times(r, proto);
            p.startTime = proto.startTime;
            p.endTime = proto.endTime;
            TaskRoutes.notification(r, proto);
            p.notificationId = proto.notificationId;
            p.notificationTime = proto.notificationTime;
            List<String> days = r.strs("schedule_days").stream().map(TaskRoutes::day).sorted().collect(Collectors.toList());
            Store.Quality q = r.i("quality_plan_id", 0) > 0 ? r.st.quality(r.i("quality_plan_id", 0)) : null;
            if (r.i("quality_plan_id", 0) > 0 && q == null) throw new ApiError("精品计划不存在");
            List<List<String>> rows = new ArrayList<>();
            if (q != null) {
                p.qualityPlanId = q.id;
                p.daysTask = q.days_task;
                for (Store.QualityTask qt : q.tasks) rows.add(qt.details);
            } else {
                int total = r.needInt("total_task");
                p.daysTask = r.needInt("days_task");
                if (total <= 0 || p.daysTask <= 0) throw new ApiError("请输入总任务数和每日任务数");
                if (p.daysTask > total) throw new ApiError("每日任务数不能比总任务数大");
                for (int k = 0; k * p.daysTask < total; k++)
                    rows.add(new ArrayList<>(Collections.nCopies(Math.min(p.daysTask, total - k * p.daysTask), "")));
            }
            if (days.size() < rows.size()) throw new ApiError("计划日期数量不足，需要" + rows.size() + "天");
            int number = 1;
            for (int k = 0; k < rows.size(); k++) {
                Task t = new Task();
                t.id = r.st.id();
                t.babyId = b.id;
                t.userId = u.id;
                t.scheduleId = p.id;
                t.categoryId = p.categoryId;
                t.categoryName = p.categoryName;
                t.subjectId = p.subjectId;
                t.subjectName = p.subjectName;
                t.day = days.get(k);
                t.startTime = p.startTime;
                t.endTime = p.endTime;
                t.supervisionId = p.supervisionId;
                t.notificationId = p.notificationId;
                t.notificationTime = p.notificationTime;
                t.addTask = 0;
                t.systemTemplate = q == null ? 0 : 1;
                if (q != null) t.description.addAll(q.tasks.get(k).description);
                for (String name : rows.get(k)) t.details.add(TaskRoutes.detail(r.st, number++, name));
                r.st.tasks.put(t.id, t);
            }
            r.st.plans.put(p.id, p);
            r.st.messageBaby(b.id, "plan", 1, "新建计划", r.st.relationship(b.id, u.id) + "新建了计划：" + p.name);
            return done("计划创建成功");
        });

        a.put("schedule/edit", r -> {
            User u = r.user();
            Plan p = TaskRoutes.plan(r, u, r.needInt("schedule_id"));
            p.planTag = r.i("plan_tag", p.planTag);
            if (r.has("name")) p.name = r.need("name");
            Task proto = new Task();
            proto.startTime = p.startTime;
            proto.endTime = p.endTime;
            proto.notificationId = p.notificationId;
            proto.notificationTime = p.notificationTime;
            if (r.has("supervision_id")) p.supervisionId = TaskRoutes.supervisor(r, r.st.babies.get(p.babyId));
            TaskRoutes.times(r, proto);
            TaskRoutes.notification(r, proto);
            p.startTime = proto.startTime;
            p.endTime = proto.endTime;
            p.notificationId = proto.notificationId;
            p.notificationTime = proto.notificationTime;
            for (Task t : r.st.tasksOfPlan(p.id)) {
                if (t.status == 1) continue;
                t.startTime = p.startTime;
                t.endTime = p.endTime;
                t.supervisionId = p.supervisionId;
                t.notificationId = p.notificationId;
                t.notificationTime = p.notificationTime;
            }
            r.st.messageBaby(p.babyId, "plan", 2, "修改计划", r.st.relationship(p.babyId, u.id) + "修改了计划：" + p.name);
            return done("修改成功");
        });

        a.put("schedule/delete", r -> {
            Plan p = TaskRoutes.plan(r, r.user(), r.needInt("schedule_id"));
            r.st.plans.remove(p.id);
            r.st.tasks.values().removeIf(t -> t.scheduleId == p.id);
            return done("删除成功");
        });

        a.put("schedule/finish", r -> {
            User u = r.user();
            Plan p = TaskRoutes.plan(r, u, r.needInt("schedule_id"));
            p.finished = true;
            r.st.messageBaby(p.babyId, "plan", 3, "完成计划", r.st.relationship(p.babyId, u.id) + "完成了计划：" + p.name);
            return done("计划已完成");
        });

        a.put("schedule/detail", r -> {
            User u = r.user();
            return ok(detailView(r.st, TaskRoutes.plan(r, u, r.needInt("schedule_id"))));
        });

        // {status (1-4, all when left out), page, page_count}
        a.put("schedule/list", r -> {
            Baby b = r.baby(r.user());
            int status = r.i("status", 0);
            List<Object> rows = r.st.plans.values().stream().filter(p -> p.babyId == b.id && (status == 0 || stage(r.st, p) == status))
                    .sorted(Comparator.comparing((Plan p) -> p.id).reversed()).map(p -> row(r.st, p)).collect(Collectors.toList());
            return StubServer.page(r, rows);
        });

        // query ?category_id&subject_id&token: the unfinished plans a new task can join
        a.put("schedule/creates", r -> {
            Baby b = r.baby(r.user());
            int cat = r.i("category_id", 0), sub = r.i("subject_id", 0);
            return ok(r.st.plans.values().stream().filter(p -> p.babyId == b.id && p.categoryId == cat && p.subjectId == sub && stage(r.st, p) != 4)
                    .map(p -> row(r.st, p)).collect(Collectors.toList()));
        });

        // {type 1 daily, 2 weekly (choose "1,3": Mon, Wed), 3 monthly (choose "1,15"), start_day, total_day}: the dates
        a.put("schedule/judge_repet", r -> {
            int type = r.needInt("type"), total = r.needInt("total_day");
            LocalDate day = LocalDate.parse(TaskRoutes.day(r.need("start_day")));
            List<Integer> choose = new ArrayList<>();
            for (String c : (r.s("choose") == null ? "" : r.s("choose")).split(","))
                if (!c.trim().isEmpty()) choose.add(Integer.parseInt(c.trim()));
            if (type != 1 && choose.isEmpty()) throw new ApiError("请选择重复的日期");
            if (total <= 0) throw new ApiError("计划天数错误");
            List<String> out = new ArrayList<>();
            for (int i = 0; i < 3 * 366 && out.size() < total; i++, day = day.plusDays(1)) {
                int key = type == 2 ? day.getDayOfWeek().getValue() : day.getDayOfMonth();
                if (type == 1 || choose.contains(key)) out.add(day.toString());
            }
            if (out.size() < total) throw new ApiError("可选日期不足");
            return ok("日期检验通过", out);
        });

        // My plans: grouped by year and month of their start, newest first; {category_id?, subject_id?, year?}
        a.put("user/schedules", r -> {
            Baby b = r.baby(r.user());
            int cat = r.i("category_id", -1), sub = r.i("subject_id", -1), year = r.i("year", -1);
            TreeMap<String, List<Plan>> groups = new TreeMap<>(Comparator.reverseOrder());
            for (Plan p : r.st.plans.values()) {
                String start = startDay(r.st, p);
                if (p.babyId != b.id || (cat != -1 && p.categoryId != cat) || (sub != -1 && p.subjectId != sub)
                        || (year != -1 && !start.startsWith(year + "-"))) continue;
                groups.computeIfAbsent(start.substring(0, 7), k -> new ArrayList<>()).add(p);
            }
            List<Object> out = new ArrayList<>();
            groups.forEach((ym, list) -> out.add(map("year", Integer.parseInt(ym.substring(0, 4)), "month", Integer.parseInt(ym.substring(5)),
                    "schedule_count", list.size(), "baby_info", map("name", b.name, "age", Store.age(b.birthday)),
                    "schedules", list.stream().map(p -> row(r.st, p)).collect(Collectors.toList()))));
            return ok(out);
        });

        // ---------------------------------------------------------- categories and subjects of the user

        a.put("user/subjects", r -> ok(r.user().categories));

        a.put("user/category_list", r -> ok(r.user().categories.stream().map(c -> map("id", c.id, "name", c.name)).collect(Collectors.toList())));

        a.put("user/subject_list", r -> {
            User u = r.user();
            int cat = r.i("category_id", -1);
            List<Object> out = new ArrayList<>();
            for (Category c : u.categories)
                if (cat == -1 || c.id == cat) for (Subject sub : c.subs) out.add(map("id", sub.id, "name", sub.name));
            return ok(out);
        });

        a.put("user/category/add", r -> {
            User u = r.user();
            String name = r.need("name");
            if (r.st.categoryByName(u, name) != null) throw new ApiError("该类别已存在");
            Category c = new Category();
            c.id = r.st.id();
            c.name = name;
            u.categories.add(c);
            return ok("添加成功", c.id);
        });

        a.put("user/subject/add", r -> {
            User u = r.user();
            Category c = r.st.category(u, r.needInt("category_id"));
            if (c == null) throw new ApiError("类别不存在");
            String name = r.need("name");
            if (c.subs.stream().anyMatch(x -> x.name.equals(name))) throw new ApiError("该科目已存在");
            Subject sub = r.st.subject(name);
            c.subs.add(sub);
            return ok("添加成功", sub.id);
        });

        // {id, name, type 1 category / 2 subject}
        a.put("user/category/edit", r -> {
            User u = r.user();
            int id = r.needInt("id");
            String name = r.need("name");
            if (r.i("type", 1) == 1) {
                Category c = r.st.category(u, id);
                if (c == null) throw new ApiError("类别不存在");
                c.name = name;
            } else {
                Object[] cs = r.st.subjectOf(u, id);
                if (cs == null) throw new ApiError("科目不存在");
                ((Subject) cs[1]).name = name;
            }
            return done("修改成功");
        });

        a.put("user/subject/delete", r -> {
            User u = r.user();
            Object[] cs = r.st.subjectOf(u, r.needInt("subject_id"));
            if (cs == null) throw new ApiError("科目不存在");
            ((Category) cs[0]).subs.remove(cs[1]);
            return done("删除成功");
        });
    }

    // ------------------------------------------------------------------ views

    /** 4 finished (all tasks done or the plan completed), 2 not started, 3 overdue, 1 in progress. */
    static int stage(Store st, Plan p) {
        List<Task> tasks = st.tasksOfPlan(p.id);
        if (p.finished || (!tasks.isEmpty() && tasks.stream().allMatch(t -> t.status == 1))) return 4;
        String today = Store.today().toString();
        if (startDay(st, p).compareTo(today) > 0) return 2;
        return endDay(st, p).compareTo(today) < 0 ? 3 : 1;
    }

    static String startDay(Store st, Plan p) {
        return st.tasksOfPlan(p.id).stream().map(t -> t.day).min(String::compareTo).orElse(Store.today().toString());
    }

    static String endDay(Store st, Plan p) {
        return st.tasksOfPlan(p.id).stream().map(t -> t.day).max(String::compareTo).orElse(Store.today().toString());
    }

    /** Items done and in all: each child row of the plan's tasks is one item. */
    static int[] counts(Store st, Plan p) {
        int done = 0, total = 0;
        for (Task t : st.tasksOfPlan(p.id)) {
            total += t.details.size();
            if (t.status == 1) done += t.details.size();
        }
        return new int[]{done, total};
    }

    /** HomePlanChildEntity / MyPlanEntity.SchedulesBean. */
    static Map<String, Object> row(Store st, Plan p) {
        int[] c = counts(st, p);
        return map("id", p.id, "name", p.name, "plan_tag", p.planTag, "status", stage(st, p), "start_day", startDay(st, p),
                "end_day", endDay(st, p), "finished", c[0], "total_task", c[1], "system_template", p.qualityPlanId > 0 ? 1 : 0,
                "category", map("id", p.categoryId, "name", p.categoryName), "subject", map("id", p.subjectId, "name", p.subjectName));
    }

    /** PlanDetailsEntity. */
    static Map<String, Object> detailView(Store st, Plan p) {
        int[] c = counts(st, p);
        List<Object> tasks = new ArrayList<>();
        for (Task t : st.tasksOfPlan(p.id))
            tasks.add(map("id", t.id, "numbers", TaskRoutes.numbers(t.details), "detail_name", TaskRoutes.detailName(st, t),
                    "task_plan_day", t.day, "status", t.status));
        return map("id", p.id, "name", p.name, "status", stage(st, p) == 4 ? 1 : 0, "collect", 0, "plan_tag", p.planTag,
                "total_task", c[1], "finished", c[0], "days_task", p.daysTask, "start_day", startDay(st, p), "end_day", endDay(st, p),
                "task_start_time", p.startTime, "task_end_time", p.endTime, "quality_plan_id", p.qualityPlanId,
                "category", map("id", p.categoryId, "name", p.categoryName), "subject", map("id", p.subjectId, "name", p.subjectName),
                "supervision", map("user_id", p.supervisionId, "relationship", st.relationship(p.babyId, p.supervisionId)),
                "notification", TaskRoutes.notificationView(st, p.notificationId, p.notificationTime), "tasks", tasks);
    }
}
