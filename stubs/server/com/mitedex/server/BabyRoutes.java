package com.mitedex.server;

import com.mitedex.server.StubServer.ApiError;
import com.mitedex.server.StubServer.Req;
import com.mitedex.server.Store.Baby;
import com.mitedex.server.Store.Level;
import com.mitedex.server.Store.Relation;
import com.mitedex.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.mitedex.server.StubServer.done;
import static com.mitedex.server.StubServer.map;
import static com.mitedex.server.StubServer.ok;

/** Babies: add, link by baby code, switch, edit, relatives; education levels and relations from the catalogue. */
final class BabyRoutes {

    static void register(StubServer s) {
        Map<String, StubServer.Route> a = s.api;

        a.put("baby/relations", r -> ok(r.st.catalogue.relations));

        // set_id 0: the top levels; otherwise the grades of that level
        a.put("common/educations", r -> {
            int set = r.i("set_id", 0);
            List<Object> out = new ArrayList<>();
            for (Level l : r.st.catalogue.educations) {
                if (set == 0) out.add(map("id", l.id, "education", l.education));
                else if (l.id == set) for (Level g : l.grades) out.add(map("id", g.id, "education", g.education));
            }
            if (set != 0 && out.isEmpty()) throw new ApiError("学历不存在");
            return ok(out);
        });

        a.put("baby/add", r -> {
            User u = r.user();
            Baby b = new Baby();
            b.id = r.st.id();
            do b.code = r.st.digits(8); while (byCode(r.st, b.code) != null);
            b.name = r.need("name");
            b.avatar = r.s("avatar");
            b.sex = r.i("sex", 1);
            b.birthday = r.need("birthday");
            education(r, b);
            Relation rel = new Relation();
            rel.user_id = u.id;
            rel.relationship = r.need("relationship");
            b.relations.add(rel);
            r.st.babies.put(b.id, b);
            if (!r.st.babies.containsKey(u.currentBaby)) u.currentBaby = b.id;
            r.st.messageBaby(b.id, "baby", 1, "添加宝宝", rel.relationship + "添加了宝宝" + b.name);
            return done("添加成功");
        });

        a.put("baby/code_info", r -> {
            User u = r.user();
            return ok(babyView(r.st, codeBaby(r), u.id));
        });

        a.put("baby/relevance", r -> {
            User u = r.user();
            Baby b = codeBaby(r);
            if (r.st.relation(b, u.id) != null) throw new ApiError("您已关联该宝宝");
            Relation rel = new Relation();
            rel.user_id = u.id;
            rel.relationship = r.need("relationship");
            b.relations.add(rel);
            if (!r.st.babies.containsKey(u.currentBaby)) u.currentBaby = b.id;
            r.st.messageBaby(b.id, "baby", 2, "关联宝宝", rel.relationship + "关联了宝宝" + b.name);
            return done("关联成功");
        });

        a.put("baby/switch", r -> {
            User u = r.user();
            u.currentBaby = myBaby(r, u, r.needInt("baby_id")).id;
            return done("切换成功");
        });

        // without baby_id: the current baby
        a.put("baby/info", r -> {
            User u = r.user();
            Baby b = r.has("baby_id") ? myBaby(r, u, r.i("baby_id", 0)) : r.baby(u);
            return ok(babyView(r.st, b, u.id));
        });

        a.put("baby/edit", r -> {
            User u = r.user();
            Baby b = myBaby(r, u, r.needInt("baby_id"));
            if (notEmpty(r, "name")) b.name = r.s("name");
            if (r.has("avatar")) b.avatar = r.s("avatar");
            b.sex = r.i("sex", b.sex);
            if (notEmpty(r, "birthday")) b.birthday = r.s("birthday");
            if (r.has("education_id") || notEmpty(r, "custom_education")) education(r, b);
            if (notEmpty(r, "relationship")) r.st.relation(b, u.id).relationship = r.s("relationship");
            return done("修改成功");
        });

        a.put("user/relevances", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Baby b : r.st.babiesOf(u)) out.add(babyView(r.st, b, u.id));
            return ok(out);
        });

        a.put("baby/supervisions", r -> ok(r.baby(r.user()).relations));
    }

    /** BabyEntity's fields; education is {id, education (the level), term (the grade)} or null. */
    static Map<String, Object> babyView(Store st, Baby b, int userId) {
        int total = 0;
        for (Store.Task t : st.tasks.values()) if (t.babyId == b.id && t.status == 1) total += Store.taskMinutes(t);
        return map("id", b.id, "code", b.code, "name", b.name, "avatar", b.avatar, "avatar_url", b.avatar,
                "sex", b.sex, "birthday", b.birthday, "age", Store.age(b.birthday),
                "relationship", st.relationship(b.id, userId), "total_time", total, "education", educationView(st, b));
    }

    private static Object educationView(Store st, Baby b) {
        for (Level l : st.catalogue.educations) {
            if (l.id == b.educationId) return map("id", l.id, "education", l.education, "term", "");
            for (Level g : l.grades)
                if (g.id == b.educationId) return map("id", g.id, "education", l.education, "term", g.education);
        }
        return b.customEducation == null ? null : map("id", -1, "education", b.customEducation, "term", "");
    }

    /** education_id (a level or grade of the catalogue) or else custom_education. */
    private static void education(Req r, Baby b) {
        int id = r.i("education_id", -1);
        if (id == -1) {
            b.educationId = -1;
            b.customEducation = r.s("custom_education");
            return;
        }
        for (Level l : r.st.catalogue.educations) {
            boolean found = l.id == id;
            for (Level g : l.grades) found |= g.id == id;
            if (found) {
                b.educationId = id;
                b.customEducation = null;
                return;
            }
        }
        throw new ApiError("学历不存在");
    }

    private static boolean notEmpty(Req r, String k) {
        return r.has(k) && !r.s(k).trim().isEmpty();
    }

    private static Baby byCode(Store st, String code) {
        for (Baby b : st.babies.values()) if (b.code.equals(code)) return b;
        return null;
    }

    private static Baby codeBaby(Req r) {
        Baby b = byCode(r.st, r.need("code"));
        if (b == null) throw new ApiError("宝宝码不存在");
        return b;
    }

    private static Baby myBaby(Req r, User u, int id) {
        Baby b = r.st.babies.get(id);
        if (b == null || r.st.relation(b, u.id) == null) throw new ApiError("宝宝不存在");
        return b;
    }
}
