/* Stand-in for the Quidditch game controller: the names of the players who are playing. */
package io.github.WelveNia.Quidditch;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class QuidditchController {
	public final Set<String> playing = new HashSet<String>();

	public boolean isPlaying(Player player) {
		return playing.contains(player.getName());
	}
}
