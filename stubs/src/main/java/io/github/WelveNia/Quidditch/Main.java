/* Stand-in for the Quidditch plugin's main class: only the controller that Brooms reads. */
package io.github.WelveNia.Quidditch;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public QuidditchController quidditchController = new QuidditchController();
}
