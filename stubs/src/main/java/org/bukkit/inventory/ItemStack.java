/* Stand-in for Bukkit's ItemStack, made from a numeric item id; its meta is copied in and out. */
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final int type;
	private ItemMeta meta;

	public ItemStack(int type, int amount) {
		this.type = type;
	}

	public int getTypeId() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	@Override
	public String toString() {
		return type + (meta == null ? "" : " " + meta.getDisplayName());
	}
}
