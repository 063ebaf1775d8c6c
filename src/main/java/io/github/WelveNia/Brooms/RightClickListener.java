/*
 * Handles two player events for brooms. A right click with an item whose display name starts with
 * the green code §a mounts or dismounts the broom through Main's broomController. This requires
 * the brooms.use permission, or that the Quidditch plugin's controller reports the player as
 * playing, and that the player stands in a saved region. Dropping a green-named item while riding
 * dismounts the player. Riding state is read from Main's activated map.
 */
package io.github.WelveNia.Brooms;

import io.github.WelveNia.Quidditch.QuidditchController;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class RightClickListener implements Listener {
	
	//Event handler class. Watches for players to right click while holding item, and for dropped brooms.
	private Main main;
	
	//Constructor
	public RightClickListener(Main main){
		this.main = main;
	}
	
	@EventHandler
	public void onRightClick(PlayerInteractEvent event){
		io.github.WelveNia.Quidditch.Main quidMain = (io.github.WelveNia.Quidditch.Main)Bukkit.getPluginManager().getPlugin("Quidditch");
		QuidditchController quid = quidMain.quidditchController;
		if ((event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) && event.getPlayer().getItemInHand() != null && event.getPlayer().getItemInHand().hasItemMeta() && event.getPlayer().getItemInHand().getItemMeta().hasDisplayName()){
			String displayName = event.getPlayer().getItemInHand().getItemMeta().getDisplayName();
			// Taking at most two characters keeps names shorter than two characters from throwing.
			// For example, "x" yields "x", which does not match.
			if (displayName.substring(0, Math.min(displayName.length(), 2)).equals("§a")){
				// The item's normal use is cancelled for any green-named item, even when riding is
				// then refused.
				event.setCancelled(true);
				if (event.getPlayer().hasPermission("brooms.use") || quid.isPlaying(event.getPlayer())){
					if (Main.inAnyRegion(main.getSaveConfig(), event.getPlayer().getLocation())){
						// Defaults to broom 1. Since later matches overwrite earlier ones, a name
						// containing both "Nimbus" (broom1) and "Nimbus 2000" (broom2) picks 2.
						int broom = 1;
						for (int i = 1; i <= 5; i++){
							if (displayName.contains(main.getConfig().getString("broom" + i + ".name"))){
								broom = i;
							}
						}
						// A player with no entry has never mounted and is treated as not riding.
						if (main.activated.get(event.getPlayer().getName()) != null){
							if (main.activated.get(event.getPlayer().getName()) == false){
								main.broomController.mountBroom(event.getPlayer(), broom);
							} else {
								main.broomController.dismountBroom(event.getPlayer());
							}
						} else {
							main.broomController.mountBroom(event.getPlayer(), broom);
						}
					} else {
						event.getPlayer().sendMessage("§4You must be in a broom region to fly on a broom.");
					}
				} else {
					event.getPlayer().sendMessage("§4You do not have permission to use a broom when you are not playing Quidditch.");
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerDrop(PlayerDropItemEvent e){
		final ItemStack item = e.getItemDrop().getItemStack();
		// Only dismounts while the player's activated entry is true; the dropped item needs the
		// green code anywhere in its name.
		if (item.hasItemMeta() && item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().contains("§a") && main.activated.get(e.getPlayer().getName()) != null && main.activated.get(e.getPlayer().getName()) == true){
			main.broomController.dismountBroom(e.getPlayer(), "You fell off your broom.");
		}
	}
}
