// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the parasite mod's vector map report screen.
package com.dhanantry.scapeandrunparasites.client.gui;

import java.util.TreeSet;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class GuiVectorMapReport extends GuiScreen {
    private final ItemStack book;

    public GuiVectorMapReport(ItemStack book) {
        this.book = book;
    }

    // Writes the report's values, one "key: value" line each, from the book's tag.
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        NBTTagCompound tag = book.func_77978_p();
        if (tag == null) return;
        int y = 20;
        for (String key : new TreeSet<String>(tag.func_150296_c())) {
            field_146289_q.func_78276_b(key + ": " + tag.func_74781_a(key), 20, y, 0xFFFFFF);
            y += 10;
        }
    }
}
