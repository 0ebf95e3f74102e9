// Paper API stand-in.
package org.bukkit.inventory;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private int heldSlot;

    /** Stacks the item onto a similar one, or puts it in the first empty slot. */
    public void addItem(ItemStack item) {
        for (ItemStack stack : slots) {
            if (stack != null && stack.isSimilar(item)) {
                // There is no cap here. Paper stops at the item's max stack size.
                stack.setAmount(stack.getAmount() + item.getAmount());
                return;
            }
        }
        for (int i = 0; i < slots.length; i++) {
            if (getItem(i) == null) {
                slots[i] = item;
                return;
            }
        }
    }

    public ItemStack getItem(int slot) {
        return slots[slot] == null || slots[slot].getAmount() <= 0 ? null : slots[slot];
    }

    public ItemStack getItemInMainHand() { return getItem(heldSlot); }
    public void setHeldItemSlot(int slot) { heldSlot = slot; }
}
