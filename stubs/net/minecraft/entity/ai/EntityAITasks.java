// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a mob's prioritised AI task list.
package net.minecraft.entity.ai;

import java.util.*;

// Every third tick idle tasks that may run (no running task of equal or better priority shares a
// mutex bit, and no clashing lower-priority task refuses interruption) are asked func_75250_a and
// started; clashing running tasks are stopped. Between those ticks running tasks are asked
// func_75253_b. Every tick the running tasks get func_75246_d.
public class EntityAITasks {
    public final Set<EntityAITaskEntry> field_75782_a = new LinkedHashSet<>();
    private final Set<EntityAITaskEntry> field_75780_b = new LinkedHashSet<>();
    private int field_75778_d;

    public void func_75776_a(int priority, EntityAIBase task) { field_75782_a.add(new EntityAITaskEntry(priority, task)); }

    public void func_75774_a() {
        if (field_75778_d++ % 3 == 0) {
            for (EntityAITaskEntry e : new ArrayList<>(field_75782_a)) {
                if (e.field_188524_c) {
                    if (!canUse(e) || !e.field_75733_a.func_75253_b()) stop(e);
                } else if (canUse(e) && e.field_75733_a.func_75250_a()) {
                    e.field_188524_c = true;
                    e.field_75733_a.func_75249_e();
                    field_75780_b.add(e);
                }
            }
        } else {
            for (EntityAITaskEntry e : new ArrayList<>(field_75780_b))
                if (!e.field_75733_a.func_75253_b()) stop(e);
        }
        for (EntityAITaskEntry e : new ArrayList<>(field_75780_b)) e.field_75733_a.func_75246_d();
    }

    private void stop(EntityAITaskEntry e) {
        e.field_188524_c = false;
        e.field_75733_a.func_75251_c();
        field_75780_b.remove(e);
    }

    private boolean canUse(EntityAITaskEntry e) {
        for (EntityAITaskEntry other : field_75780_b) {
            if (other == e) continue;
            boolean clash = (e.field_75733_a.func_75247_h() & other.field_75733_a.func_75247_h()) != 0;
            if (e.field_75731_b >= other.field_75731_b ? clash : clash && !other.field_75733_a.func_75252_g()) return false;
        }
        return true;
    }

    public class EntityAITaskEntry {
        public final EntityAIBase field_75733_a;
        public final int field_75731_b;
        public boolean field_188524_c;

        public EntityAITaskEntry(int priority, EntityAIBase task) {
            field_75731_b = priority;
            field_75733_a = task;
        }
    }
}
