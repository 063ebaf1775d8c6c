/* Stand-in for a player's inventory: slots 0 to 35, of which 0 to 8 are the hotbar, and the held slot. */
package org.bukkit.inventory;

import java.util.StringJoiner;

public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[36];
	private int held;

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public void addItem(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				items[i] = item;
				return;
			}
		}
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	@Override
	public String toString() {
		StringJoiner slots = new StringJoiner(", ", "[", "]");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				slots.add(i + ": " + items[i]);
			}
		}
		return slots.toString();
	}
}
