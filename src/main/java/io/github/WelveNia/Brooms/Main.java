package io.github.WelveNia.Brooms;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
	
	//Main class
	public static Logger log = Logger.getLogger("Minecraft");
	public HashMap<String,Boolean> activated = new HashMap<String,Boolean>();
	public HashMap<String,Boolean> noFallDamage = new HashMap<String,Boolean>();
	public Broom broomController;
	private RightClickListener rightClick = new RightClickListener(this);
	
	@Override
    public void onEnable(){
		getServer().getPluginManager().registerEvents(rightClick, this);
        broomController = new Broom(this);
        // Runs every tick, first one tick after enabling.
        broomController.runTaskTimer(this, 1, 1);
        saveDefaultConfig();
        saveSaveConfigDefault();
    }
 
    @Override
    public void onDisable(){
        broomController.cancel();
    }
    
    /**
     * Gets the WorldEdit plugin, disabling this plugin if WorldEdit is not installed.
     * @return The WorldEdit plugin.
     */
    public WorldEditPlugin getWorldEdit() {
    	Plugin plugin = this.getServer().getPluginManager().getPlugin("WorldEdit");
    	PluginManager pm = Bukkit.getServer().getPluginManager();
 
    	//Check if WorldEdit is loaded - this allows type-safe casting.
    	if (plugin == null || !(plugin instanceof WorldEditPlugin)) {
    		log.severe("[Brooms] has been disabled because WorldEdit is not installed.");
    		pm.disablePlugin(this);
    	}
 
    	return (WorldEditPlugin) plugin;
    }
    
    @Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("broom")){
        	if (sender instanceof Player){
	        	if (args == null || args.length == 0 || args[0] == null){
	        		sender.sendMessage("§4Please enter a broom type.");
	        	} else {
	        		boolean spawned = false;
	        		for (int i = 1; i <= 5; i++){
	        			if (args[0].equals("broom" + Integer.toString(i))){
	        				spawned = true;
				        	// broom1 gets item id 290, and each later type adds one, up to 294 for
				        	// broom5.
				        	final ItemStack broom = new ItemStack(290+(i-1), 1);
				        	final ItemMeta broomMeta = broom.getItemMeta();
				    		// The §a prefix is how RightClickListener and Broom recognise a broom,
				    		// so the name must keep it first.
				    		broomMeta.setDisplayName("§a" + getConfig().getString("broom" + Integer.toString(i) + ".name") + "§r");
				    		broom.setItemMeta(broomMeta);
				    		((Player)sender).getInventory().addItem(broom);
				    		sender.sendMessage(getConfig().getString("broom" + Integer.toString(i) + ".spawn-message"));
	        			}
	        		}
	        		if (spawned != true){
	        			sender.sendMessage("§4Invalid broom type.");
	        		}
	        	}
        	} else {
        		sender.sendMessage("§4You can only spawn a broom as a player.");
        	}
        	return true;
        }
        if (cmd.getName().equalsIgnoreCase("broomregion")){
        	if (sender instanceof Player){
        		if (args.length > 0){
	        		Selection selection = getWorldEdit().getSelection(((Player)sender));
	        		Location loc1 = selection.getMaximumPoint();
	        		// The WorldEdit maximum point is the corner of the last block. Adding 1 covers
	        		// that whole block, e.g. a selection max x of 10 is stored as 11, so x = 10.7
	        		// counts as inside.
	        		loc1.setX(loc1.getX()+1);
	        		loc1.setY(loc1.getY()+1);
	        		loc1.setZ(loc1.getZ()+1);
	        		Region broomRegion = new Region(((Player)sender).getWorld(), loc1, selection.getMinimumPoint());
	        		addConfigRegion(getSaveConfig(), broomRegion, args[0]);
	        		saveSaveConfig();
	        		sender.sendMessage("§aRegion set.");
        		} else {
        			return false;
        		}
        	} else {
        		sender.sendMessage("§4You can only add a region as a player.");
        	}
        	return true;
        }
        if (cmd.getName().equalsIgnoreCase("removebroomregion")){
        	if (sender instanceof Player){
        		if (args.length > 0){
	        		if (getSaveConfig().contains(args[0])){
	        			// The region name is stored as a key that holds its slot number (see
	        			// addConfigRegion), so the name resolves to the index to remove.
	        			removeConfigRegion(getSaveConfig(), getSaveConfig().getInt(args[0]));
	        			sender.sendMessage("§aRegion removed.");
	        			saveSaveConfig();
	        		} else {
	        			sender.sendMessage("§4There is no region by that name!");
	        		}
        		} else {
        			return false;
        		}
        	} else {
        		sender.sendMessage("§4You can only remove a region as a player.");
        	}
        	return true;
        }
        return false; 
	}
    
	/**
	 * Gets the current instance of the plugin.
	 * @return The plugin.
	 */
	public static Main getPlugin(){
		// Returns null when no plugin named "Brooms" is loaded or it is not this class.
		if (Bukkit.getPluginManager().getPlugin("Brooms") instanceof Main){
			return (Main)Bukkit.getPluginManager().getPlugin("Brooms");
		}
		return null;
	}
	
	//Save.yml loader methods
	FileConfiguration saveConfig = null;
    File saveConfigFile = null;
    public void reloadSaveConfig() {
        if (saveConfigFile == null) {
            saveConfigFile = new File(getDataFolder(), "save.yml");
        }
        saveConfig = YamlConfiguration.loadConfiguration(saveConfigFile);
 
        // Look for defaults in the jar
        InputStream defConfigStream = this.getResource("save.yml");
        if (defConfigStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            saveConfig.setDefaults(defConfig);
        }
    }
    
    public FileConfiguration getSaveConfig() {
        if (saveConfig == null) {
            reloadSaveConfig();
        }
        return saveConfig;
    }
    
    public void saveSaveConfig() {
        // Does nothing until the file has been loaded at least once through getSaveConfig.
        if (saveConfig == null || saveConfigFile == null) {
        return;
        }
        try {
            getSaveConfig().save(saveConfigFile);
        } catch (IOException ex) {
            this.getLogger().log(Level.SEVERE, "Could not save config to " + saveConfigFile, ex);
        }
    }
    
    public void saveSaveConfigDefault() {
        if (saveConfigFile == null) {
            saveConfigFile = new File(getDataFolder(), "save.yml");
        }
        // The bundled copy is written only when no file exists, so saved regions survive restarts.
        if (!saveConfigFile.exists()) {            
             this.saveResource("save.yml", false);
        }
    }
    
    //Static region methods
	/**
	 * This static method is used to remove a region and shift all others left.
	 * @param config The file location to look at.
	 * @param index The integer index to remove at.
	 */
	public static void removeConfigRegion(FileConfiguration config, int index){
		int ammount = config.getInt("ammount");
		// Slots run from region1 to region(ammount + 1). The removed name is dropped first; then each
		// pass clears slot i, and copies slot i+1 down into i with its name mapped to i in both
		// directions. The pass for the last slot (ammount + 1) only clears it.
		config.set(config.getString(Integer.toString(index)), null);
		for (int i = index; i <= ammount + 1; i++){
			config.set("region" + Integer.toString(i) + ".location1.x", null);
			config.set("region" + Integer.toString(i) + ".location1.y", null);
			config.set("region" + Integer.toString(i) + ".location1.z", null);
			config.set("region" + Integer.toString(i) + ".location1.world", null);
			config.set("region" + Integer.toString(i) + ".location1", null);
			
			config.set("region" + Integer.toString(i) + ".location2.x", null);
			config.set("region" + Integer.toString(i) + ".location2.y", null);
			config.set("region" + Integer.toString(i) + ".location2.z", null);
			config.set("region" + Integer.toString(i) + ".location2.world", null);
			config.set("region" + Integer.toString(i) + ".location2", null);
			
			config.set("region" + Integer.toString(i), null);
			
			final String name = config.getString(Integer.toString(i+1));
			
			config.set(Integer.toString(i), null);
			
			if (i != ammount + 1){
				Region.saveRegionToYml(config, "region" + Integer.toString(i), Region.getRegionFromYml(config, "region" + Integer.toString(i+1)));
				config.set(Integer.toString(i), name);
				config.set(name, i);
			}
		}
		config.set("ammount", ammount-1);
	}
	
	/**
	 * This static method is used to add a region to the save.yml file.
	 * @param config The file location to look at.
	 * @param region A region object to be added.
	 * @param name The name of the new region.
	 */
	public static void addConfigRegion(FileConfiguration config, Region region, String name){
		Region.saveRegionToYml(config, "region" + Integer.toString(config.getInt("ammount")+2), region);
		// Two-way mapping: slot number to name, and name to slot number.
		config.set(Integer.toString(config.getInt("ammount")+2), name);
		config.set(name, config.getInt("ammount")+2);
		config.set("ammount", config.getInt("ammount")+1);
	}
	
	/**
	 * Get all regions from the save.yml file as a region array.
	 * @param config The file location to look at.
	 * @return An array of regions from the save.yml.
	 */
	public static Region[] getRegions(FileConfiguration config){
		// An ammount of -1 or lower yields null, which inAnyRegion treats as no regions.
		if (config.getInt("ammount") > -1){
			// ammount + 1 regions are read, from region1 upward.
			Region[] regions = new Region[config.getInt("ammount") + 1];
			for (int i = 0; i < regions.length; i++){
				regions[i] = Region.getRegionFromYml(config, "region" + Integer.toString(i+1));
			}
			return regions;
		}
		return null;
	}
	
	/**
	 * Return whether or not a specific location is in any of the saved broom regions.
	 * @param config The file location to look at.
	 * @param loc The location to be looked for.
	 * @return A boolean of whether or not the location is within a region.
	 */
	public static boolean inAnyRegion(FileConfiguration config, Location loc){
		if (Main.getRegions(config) != null){
			Region[] regions = Main.getRegions(config);
			boolean in = false;
			loop:
			for (int i = 0; i < regions.length; i++){
				// Stops at the first region containing the location. Bounds are inclusive (see
				// Region.inRegion).
				if (Region.inRegion(regions[i], loc)){
					in = true;
					break loop;
				}
			}
			return in;
		}
		return false;
	}
	
}
