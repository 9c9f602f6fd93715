// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a mob with AI tasks, an attack target, a navigator and a look helper.
package net.minecraft.entity;

import javax.annotation.Nullable;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSetAttackTargetEvent;

public abstract class EntityLiving extends EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    protected EntityLookHelper field_70749_g;
    protected PathNavigate field_70699_by;
    private EntitySenses field_70723_bA;
    private EntityLivingBase field_70696_bz;

    public EntityLiving(World world) {
        super(world);
        field_70749_g = new EntityLookHelper(this);
        field_70699_by = func_175447_b(world);
        field_70723_bA = new EntitySenses(this);
        // This runs on client worlds too. The game calls it only when the world is not remote.
        func_184651_r();
    }

    protected void func_184651_r() {}
    protected PathNavigate func_175447_b(World world) { return new PathNavigate(this, world); }

    @Override protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b);
    }

    public PathNavigate func_70661_as() { return field_70699_by; }
    public EntityLookHelper func_70671_ap() { return field_70749_g; }
    public EntitySenses func_70635_at() { return field_70723_bA; }

    @Nullable public EntityLivingBase func_70638_az() { return field_70696_bz; }
    public void func_70624_b(@Nullable EntityLivingBase target) {
        field_70696_bz = target;
        MinecraftForge.EVENT_BUS.post(new LivingSetAttackTargetEvent(this, target));
    }

    // Target tasks, then tasks, then the navigator and the look helper.
    @Override protected void func_70626_be() {
        // The game also clears the senses cache first, and it runs the move and jump helpers
        // before the look helper.
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
        field_70699_by.func_75501_e();
        func_70619_bc();
        field_70749_g.func_75649_a();
    }
    protected void func_70619_bc() {}
}
