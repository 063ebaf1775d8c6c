package io.github.WelveNia.Brooms;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Axis-aligned box given by two opposite corners in any order. Min and max are computed per axis
 * when needed.
 */
public class Region {
	
	//Region object class. Includes methods for putting inside, checking, etc.
	
	private World world;
	private Location loc1;
	private Location loc2;
	
	/**
	 * Region object constructor
	 * @param world The world
	 * @param loc1 Location 1 (one corner of a region cube)
	 * @param loc2 Location 2 (the other corner of a region cube)
	 */
	public Region(World world, Location loc1, Location loc2){
		this.world = world;
		this.loc1 = loc1;
		this.loc2 = loc2;
	}

	//Other methods (not static) - get/set methods
	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public Location getLoc1() {
		return loc1;
	}

	public Location getLoc2() {
		return loc2;
	}

	public void setLoc1(Location location) {
		this.loc1 = location;
	}

	public void setLoc2(Location location) {
		this.loc2 = location;
	}
	
	/**
	 * This is specifically getting the minimum or maximum point by number, not by distance from the origin or something like that.
	 * @param min Whether or not to get the minimum point (if not the maximum point)
	 * @return The maximum or minimum point location object in the region
	 */
	public Location getMinMaxPoint(boolean min){
		double[] locValues = {0,0,0};
		double[] loc1Values = {loc1.getX(), loc1.getY(), loc1.getZ()};
		double[] loc2Values = {loc2.getX(), loc2.getY(), loc2.getZ()};
		// Each axis is chosen independently, e.g. loc1 (5,70,-3) and loc2 (1,64,2) give min
		// (1,64,-3) and max (5,70,2). On a tie loc2 is taken, which holds the same value.
		for (int i = 0; i < 3; i++){
			boolean use1 = true;
			if (min == true){
				use1 = loc1Values[i] < loc2Values[i];
			} else {
				use1 = loc1Values[i] > loc2Values[i];
			}
			if (use1 == true){
				locValues[i] = loc1Values[i];
			} else {
				locValues[i] = loc2Values[i];
			}
		}
		// The result takes this.world, not the corners' own worlds.
		return new Location(this.world, locValues[0], locValues[1], locValues[2]);
	}
	
	//Static methods
	
	/**
	 * Checks regions for a certain location within them. Useful for telling if a player is in a certain region or many regions.
	 * @param region Region object instance
	 * @param location The location to check for
	 * @return Whether or not the location is in the region provided.
	 */
	public static boolean inRegion(Region region, Location location){
		Location minPoint = region.getMinMaxPoint(true);
		Location maxPoint = region.getMinMaxPoint(false);
		// The location must be in the region's world. Both bounds are inclusive, so a location exactly
		// on a face is inside.
		if (location.getWorld().equals(region.getWorld()) && location.getX() >= minPoint.getX() && location.getY() >= minPoint.getY() && location.getZ() >= minPoint.getZ()){
			if (location.getX() <= maxPoint.getX() && location.getY() <= maxPoint.getY() && location.getZ() <= maxPoint.getZ()){
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Checks if a location is in a region and at least one block above the region's floor.
	 * @param region The region to check
	 * @param location The location to check
	 * @return Whether or not the location is in the region above its floor.
	 */
	public static boolean inRegionFloor(Region region, Location location){
		Location minPoint = region.getMinMaxPoint(true);
		Location maxPoint = region.getMinMaxPoint(false);
		// Y must be at least one above the lowest Y; the world and the other axes are checked as in
		// inRegion.
		if (location.getWorld().equals(region.getWorld()) && location.getX() >= minPoint.getX() && location.getY() >= minPoint.getY()+1 && location.getZ() >= minPoint.getZ()){
			if (location.getX() <= maxPoint.getX() && location.getY() <= maxPoint.getY() && location.getZ() <= maxPoint.getZ()){
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Puts a location inside a region. The given location object is changed and returned.
	 * @param region The region to look at
	 * @param location The location to check and possibly change
	 * @return The same location object, moved inside the region if needed.
	 */
	public static Location putInside(Region region, Location location){
		// The argument itself is changed, not a copy, so callers see the clamped values in their
		// own object.
		Location minPoint = region.getMinMaxPoint(true);
		Location maxPoint = region.getMinMaxPoint(false);
		if (location.getX() < minPoint.getX()){
			location.setX(minPoint.getX());
		}
		if (location.getY() < minPoint.getY()){
			location.setY(minPoint.getY());
		}
		if (location.getZ() < minPoint.getZ()){
			location.setZ(minPoint.getZ());
		}
		if (location.getX() > maxPoint.getX()){
			location.setX(maxPoint.getX());
		}
		if (location.getY() > maxPoint.getY()){
			location.setY(maxPoint.getY());
		}
		if (location.getZ() > maxPoint.getZ()){
			location.setZ(maxPoint.getZ());
		}
		return location;
	}
	
	/**
	 * Puts a location inside the region, at least one block above its floor.
	 * @param region The region to look at
	 * @param location The location to check
	 * @return Returns the new location (the same object)
	 */
	public static Location putInsideFloor(Region region, Location location){
		Location minPoint = region.getMinMaxPoint(true);
		Location maxPoint = region.getMinMaxPoint(false);
		if (location.getX() < minPoint.getX()){
			location.setX(minPoint.getX());
		}
		// The max check below runs after this one. In a region less than one block tall it wins,
		// e.g. min Y 64 and max Y 64 set Y to 65 and then back to 64.
		if (location.getY() < minPoint.getY()+1){
			location.setY(minPoint.getY()+1);
		}
		if (location.getZ() < minPoint.getZ()){
			location.setZ(minPoint.getZ());
		}
		if (location.getX() > maxPoint.getX()){
			location.setX(maxPoint.getX());
		}
		if (location.getY() > maxPoint.getY()){
			location.setY(maxPoint.getY());
		}
		if (location.getZ() > maxPoint.getZ()){
			location.setZ(maxPoint.getZ());
		}
		return location;
	}
	
	/**
	 * Gets a location object from a specified .yml file. The location name should include the preceding path.
	 * @param config The file location to look at.
	 * @param locationName The location where the location object is saved.
	 * @return A location object.
	 */
	public static Location getLocationFromYml(FileConfiguration config, String locationName){
		// The world is looked up by name in the server's loaded worlds.
		return new Location(Bukkit.getWorld(config.getString(locationName + ".world")), config.getDouble(locationName + ".x"), config.getDouble(locationName + ".y"), config.getDouble(locationName + ".z"));
	}
	
	/**
	 * Saves a location object to a specified .yml file.
	 * @param config The file location to look at.
	 * @param locationName The location where the location object is saved.
	 * @param location A location object to be saved.
	 */
	public static void saveLocationToYml(FileConfiguration config, String locationName, Location location){
		config.set(locationName + ".world", location.getWorld().getName());
		config.set(locationName + ".x", location.getX());
		config.set(locationName + ".y", location.getY());
		config.set(locationName + ".z", location.getZ());
	}
	
	/**
	 * Gets a region object from a specified file location.
	 * @param config The file location to look at.
	 * @param regionName The location where the region is saved.
	 * @return A region object from the .yml
	 */
	public static Region getRegionFromYml(FileConfiguration config, String regionName){
		Location loc1 = getLocationFromYml(config, regionName + ".location1");
		Location loc2 = getLocationFromYml(config, regionName + ".location2");
		// The region's world comes from location1.world only.
		return new Region(Bukkit.getWorld(config.getString(regionName + ".location1.world")), loc1, loc2);
	}
	
	/**
	 * Saves a region object to a specified .yml file.
	 * @param config The file location to look at.
	 * @param regionName The location where the region object will be saved.
	 * @param region A region object to be saved.
	 */
	public static void saveRegionToYml(FileConfiguration config, String regionName, Region region){
		// Both corners are saved with the region's world, not each Location's own world.
		config.set(regionName + ".location1.world", region.getWorld().getName());
		config.set(regionName + ".location1.x", region.getLoc1().getX());
		config.set(regionName + ".location1.y", region.getLoc1().getY());
		config.set(regionName + ".location1.z", region.getLoc1().getZ());
		config.set(regionName + ".location2.world", region.getWorld().getName());
		config.set(regionName + ".location2.x", region.getLoc2().getX());
		config.set(regionName + ".location2.y", region.getLoc2().getY());
		config.set(regionName + ".location2.z", region.getLoc2().getZ());
	}
	
}
