/*
 * Holds one named challenge between two players; all three values are set once by the constructor
 * and only read after that.
 */
package main.dartanman.duels.utils;

import org.bukkit.entity.Player;

public class PrivateGameList
{
	private String name;
	private Player playerOne;
	private Player playerTwo;

	public PrivateGameList(String name, Player playerOne, Player playerTwo)
	{
		this.name = name;
		this.playerOne = playerOne;
		this.playerTwo = playerTwo;
	}

	public String getName()
	{
		return name;
	}

	public Player getPlayerOne()
	{
		return playerOne;
	}

	public Player getPlayerTwo()
	{
		return playerTwo;
	}
}
