/*
 * Runs as a repeating task that Main schedules every tick, keeping broom flight in step with the
 * player maps Main holds. On each run it walks all online players. While a player's noFallDamage
 * flag is set, it zeroes their fall distance, and it clears the flag once they stand over a solid
 * block. For riders marked in activated, it lifts them off solid ground and keeps them flying
 * inside a saved region, or dismounts them when they leave. The mount and dismount methods set the
 * flight state and both maps that run() reads.
 */
package io.github.WelveNia.Brooms;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Broom extends BukkitRunnable {
	
	Main main;
	HashMap<String,Boolean> broom = new HashMap<String, Boolean>();
	
	/**
	 * Broom constructor.
	 * @param plugin The main plugin
	 */
	public Broom(Main plugin){
		main = plugin;
	}

	@Override
	public void run() {
		Player[] players = Bukkit.getOnlinePlayers();
		for (int i = 0; i < players.length; i++){
			if (main.noFallDamage.get(players[i].getName()) != null && main.noFallDamage.get(players[i].getName())){
				players[i].setFallDistance(0);
				// Landing on solid ground ends the protection; until then each tick resets the
				// fall distance, so no damage builds up.
				if (players[i].getLocation().getBlock().getRelative(BlockFace.DOWN).getType().isSolid()){
					main.noFallDamage.put(players[i].getName(), false);
				}
			}
			if (main.activated.get(players[i].getName()) != null && main.activated.get(players[i].getName())){
				if (players[i].getLocation().getBlock().getRelative(BlockFace.DOWN).getType().isSolid()){
					double y = players[i].getLocation().getY();
					Location loc = players[i].getLocation();
					// This moves the player to the next whole block, i.e. floor(y)+1. For example,
					// y=64.3 becomes 64.3+(1-0.3)=65.0, and a whole y=64.0 becomes 65.0.
					loc.setY(y+(1-(y-Math.floor(y))));
					players[i].teleport(loc);
				}
				if (Main.inAnyRegion(main.getSaveConfig(), players[i].getLocation())){
					if (!players[i].isFlying()){
						players[i].setFlying(true);
					}
				} else {
					main.noFallDamage.put(players[i].getName(), true);
					dismountBroom(players[i], "You dismounted your broom because you went out of the region.");
				}
			}
		}
	}
	
	public void mountBroom(Player player, int broom){
		mountBroom(player, broom, main.getConfig().getString("message-mount"));
	}
	
	public void mountBroom(Player player, int broom, String message){
		player.setAllowFlight(true);
		player.setFlying(true);
		// The int is cast to float before dividing, so a configured speed of 50 gives 0.5, not 0.
		player.setFlySpeed((float)main.getConfig().getInt("broom" + broom + ".speed")/100);
		player.sendMessage(message);
		main.activated.put(player.getName(), true);
	}
	
	public void dismountBroom(Player player){
		dismountBroom(player, main.getConfig().getString("message-dismount"));
	}
	
	public void dismountBroom(Player player, String message){
		player.setFlying(false);
		if (player.getGameMode() != GameMode.CREATIVE){
			player.setAllowFlight(false);
		}
		player.setFlySpeed(0.2F);
		player.sendMessage(message);
		main.activated.put(player.getName(), false);
		// Setting this flag makes run() cancel fall damage until the player lands.
		main.noFallDamage.put(player.getName(), true);
	}
	
	public boolean hasBroom(Player player){
		// Checks slots 0 through 35 inclusive. A slot matches if its display name contains the
		// green code anywhere, not only as a prefix.
		for (int i = 0; i <= 35; i++){
			if (player.getInventory().getItem(i) != null){
				ItemStack item = player.getInventory().getItem(i);
				if (item.hasItemMeta()){
                	if (item.getItemMeta().hasDisplayName()){
                		if (item.getItemMeta().getDisplayName().contains("§a")){
                			return true;
                		}
                	}
                }
			}
		}
		return false;
	}
	
}
