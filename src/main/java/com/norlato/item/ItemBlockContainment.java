/*
 * Adds tooltip lines to a block item. It first adds a localized description, but only if a key
 * built from the registry name exists. It then adds stat lines for containment machines. The
 * machine kind comes from the block's getMachineType, and a switch chooses which ContainmentConfig
 * values and fixed figures to show; field radii come from FieldMachines.radius. Crystal runtime
 * follows for any type whose usesFieldCharge is true, including types the switch adds nothing for.
 */
package com.norlato.item;

import com.norlato.block.BlockContainmentMachine;
import com.norlato.config.ContainmentConfig;
import com.norlato.util.FieldMachines;
import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBlockContainment extends ItemBlock
{

    public ItemBlockContainment(Block block)
    {
        super(block);
    }

    @Override
    @SideOnly(Side.CLIENT)
    @SuppressWarnings("deprecation")
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        // Without a registry name the item adds no lines at all, not even stats.
        if (getRegistryName() == null)
        {
            return;
        }
        // The key is "tooltip." followed by the registry name's func_110624_b part, a dot, and its
        // func_110623_a part.
        String key = "tooltip." + getRegistryName().func_110624_b() + "." + getRegistryName().func_110623_a();
        // The description is added only when I18n.func_188566_a accepts the key; machine stats
        // follow either way.
        if (I18n.func_188566_a(key))
        {
            TooltipUtil.add(tooltip, I18n.func_135052_a(key));
        }
        addMachineStats(tooltip);
    }

    private void addMachineStats(List<String> tooltip)
    {
        // Blocks that are not a BlockContainmentMachine get no stat lines.
        if (!(func_179223_d() instanceof BlockContainmentMachine))
        {
            return;
        }
        BlockContainmentMachine.MachineType type = ((BlockContainmentMachine) func_179223_d()).getMachineType();
        switch (type)
        {
            case SCENT_SCRAMBLER:
                // This edge length is fixed at 30 here and is not read from ContainmentConfig.
                int size = 30;
                TooltipUtil.stats(tooltip, "Area: " + size + "x" + size + "x" + size + " blocks.");
                break;
            case PYLON:
                TooltipUtil.stats(tooltip, "Field radius: " + ContainmentConfig.pylonRadius + " blocks.");
                TooltipUtil.stats(tooltip, "One cartridge provides " + ContainmentConfig.pylonPulsesPerCartridge
                        + " pulses at 5-second intervals.");
                TooltipUtil.stats(tooltip, "Each pulse cleans up to " + ContainmentConfig.pylonBlocksPerPulse
                        + " blocks and removes up to " + ContainmentConfig.pointsPerCleanedBlock
                        + " evolution points per block.");
                TooltipUtil.stats(tooltip, "Each pulse deals " + ContainmentConfig.pylonDamage + " damage to up to "
                        + ContainmentConfig.parasitesPerPurificationPulse + " parasites.");
                break;
            case VECTOR_DISRUPTOR:
                addFieldRadius(tooltip, type);
                TooltipUtil.stats(tooltip, "Per second: " + ContainmentConfig.vectorHealthDrainPerSecond
                        + " Vector health and up to " + ContainmentConfig.vectorPointDrainPerSecond
                        + " evolution points removed.");
                TooltipUtil.requires(tooltip, "A living Emerging Infestation Vector, open sky, and a dimension with a sky.");
                break;
            case HIVE_SILENCE:
                addFieldRadius(tooltip, type);
                TooltipUtil.stats(tooltip, "Per second: clears tracking markers and removes 1 learned resistance step per parasite.");
                break;
            case CORPSE_STERILIZER:
                addFieldRadius(tooltip, type);
                TooltipUtil.stats(tooltip, "On parasite death: denies corpse rebuilding within 5 blocks for 1 second.");
                break;
            // These two types show only their field radius.
            case STASIS_LATTICE:
            case FALSE_SCENT:
                addFieldRadius(tooltip, type);
                break;
            case RECLAIMER:
                TooltipUtil.stats(tooltip, "Cooldown: " + ContainmentConfig.reclaimerCooldownSeconds
                        + " seconds, shared across the dimension.");
                TooltipUtil.requires(tooltip,
                        "The dimension must have survived Phase " + ContainmentConfig.reclaimerMinimumReachedPhase + ".");
                break;
            case ANCHOR:
                TooltipUtil.requires(tooltip,
                        "The dimension must have survived Phase " + ContainmentConfig.anchorMinimumReachedPhase + ".");
                break;
            case FINALITY:
                TooltipUtil.requires(tooltip,
                        "The dimension must have survived Phase " + ContainmentConfig.finalityMinimumReachedPhase + ".");
                break;
            case HYDROPONICS:
                TooltipUtil.stats(tooltip, "Produces 1 Sterile Ration every "
                        + ContainmentConfig.hydroponicsSecondsPerRation + " powered seconds.");
                TooltipUtil.stats(tooltip, "Internal storage: " + ContainmentConfig.hydroponicsBuffer + " rations.");
                break;
            // Types not listed add nothing here, but they may still get the crystal runtime line
            // below.
            default:
                break;
        }
        if (type.usesFieldCharge())
        {
            // Medium and Large are fixed multiples of the base. With a base of 60, the lines read
            // Small 60s, Medium 540s and Large 2160s.
            int base = ContainmentConfig.fieldMachineSecondsPerCrystal;
            TooltipUtil.stats(tooltip, "Crystal runtime: Small " + base + "s, Medium " + base * 9 + "s, Large "
                    + base * 36 + "s.");
        }
    }

    private void addFieldRadius(List<String> tooltip, BlockContainmentMachine.MachineType type)
    {
        // The cast drops the fraction, so a radius of 12.9 shows as 12.
        TooltipUtil.stats(tooltip, "Field radius: " + (int) FieldMachines.radius(type) + " blocks.");
    }
}
