/*
 * Stores one SQLite row per game played, keyed by game name, and answers statistics queries over
 * those rows. A game is recorded by calling newGame first, then passing its returned row id to
 * wonGame, writeGameScore, writeMovesPlayed and writeGameTime as results become known. Every
 * method opens the database itself, runs one statement, logs any exception and closes it in a
 * finally block, so nothing is held open between calls. Readers return 0 when a query fails or
 * finds nothing. Streak queries rely on the insert-time date that a trigger stamps on each row.
 */
package com.telvorix.pokersquare;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StatsData extends SQLiteOpenHelper 
{
	/**
	 * Raising this above an installed database's stored version makes SQLiteOpenHelper call
	 * onUpgrade; onCreate runs only when no database file exists yet.
	 */
	private static final int VERSION = 3;
	private static final String NAME = "stats.db";
	
	private static final String STATS_TABLE = "StatsTable";
	
	private static final String GAME_NAME_COL = "GameName";
	private static final String PLAYED_COL = "TimesPlayed";
	private static final String WON_COL = "Times_Won";
	private static final String SCORE_COL = "Score";
	private static final String DATE_COL  = "DatePlayed";

    private static final String TIME_COL = "Time";
    private static final String MOVES_COL = "Moves";
	
	public StatsData(Context context) 
	{
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// Rows begin with only the name and played count; the won, score, time and moves columns
		// stay NULL until the write methods fill them, which the MIN, MAX and AVG aggregates below
		// skip.
		db.execSQL("Create TABLE "
				+ STATS_TABLE
				+ "(_id integer primary key autoincrement, " +
				GAME_NAME_COL + " TEXT, " +
				PLAYED_COL + " INTEGER, " +
				WON_COL + " INTEGER, " +
				SCORE_COL + " INTEGER, " +
				DATE_COL + ", DATE, " +
                TIME_COL + " INTEGER, " +
                MOVES_COL + " INTEGER" +
				")");	
		
		// Stamps each new row with the current time as text in SQLite's sortable date-time format,
		// so the streak queries can order games chronologically by comparing dates.
		db.execSQL("CREATE TRIGGER insert_stats_timeEnter AFTER INSERT ON StatsTable"
	            + " BEGIN "
	            + " UPDATE StatsTable SET " + DATE_COL
	            + " = DATETIME('NOW') WHERE rowid = new.rowid;"
	            + "END;");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The structure changes below are additive, so no action is needed when the versions
		// match.
		if (oldVersion == newVersion) return;

        // Versions before 3 lack the time and moves columns
        if (oldVersion < VERSION)
        {
                // Each ALTER has its own try so that a column that already exists does not stop
                // the other from being added.
                try
                {
                    db.execSQL("alter table StatsTable add Time INTEGER");
                } catch(Exception e) {e.printStackTrace();}
                try
                {
                    db.execSQL("alter table StatsTable add Moves INTEGER");
                } catch(Exception e) {e.printStackTrace();}
        }
	}

	/**
	 * Inserts a row counting one play and returns its new row id, or 0 if the insert failed; the
	 * update methods ignore ids that are not positive, so a failed insert turns later writes for
	 * that game into no-ops.
	 */
	public final long newGame(String gameName) 
	{
		long gameID = 0;

        SQLiteDatabase db = null;
		try 
		{
			db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(GAME_NAME_COL, gameName);
			values.put(PLAYED_COL, 1);
			gameID = db.insertOrThrow(STATS_TABLE, null, values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
        finally {
            if(db != null)
            {
                db.close();
            }
        }

		return gameID;
	}

	/**
	 * Marks the game as won.
	 * The date played is set by the insert trigger created in onCreate.
	 */
	public void wonGame(long gameID) 
	{	
		// Non-positive ids come from a failed newGame and match no row, so the update is skipped.
		if (gameID > 0)
		{
			SQLiteDatabase db = null;

			try 
			{
				db = getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put(WON_COL, 1);
				// Only rows that receive this call hold 1 in the won column; every other row keeps
				// NULL, which the streak queries treat as a loss.
				db.update(STATS_TABLE, values, "_id = " + gameID, null);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
            finally {
                if(db != null)
                {
                    db.close();
                }
            }
		}
	}

	/**
	 * Writes a score for a
	 * current game
	 */
	public void writeGameScore(long gameID, int score)
	{	
		// Overwrites any earlier score for this row, so the last call made for a game is the one
		// kept.
		if (gameID > 0)
		{
			SQLiteDatabase db = null;

			try 
			{
				db = getWritableDatabase();
				ContentValues values = new ContentValues();
				
				values.put(SCORE_COL, score);
				
				db.update(STATS_TABLE, values, "_id = " + gameID, null);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
            finally {
                if(db != null)
                {
                    db.close();
                }
            }
		}
	}

    public void writeMovesPlayed(long gameID, int moves)
    {
        // Same pattern as writeGameScore, filling the moves column used by getFewestWinningMoves.
        if (gameID > 0)
        {
        SQLiteDatabase db = null;

        try
        {
            db = getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(MOVES_COL, moves);

            db.update(STATS_TABLE, values, "_id = " + gameID, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
            {
                db.close();
            }
        }
        }
    }

    /**
     * Fills the time column read by getAvgGameTime and getFastestWinTime.
     */
    public void writeGameTime(long gameID, int time)
    {
        if (gameID > 0)
        {
            SQLiteDatabase db = null;

            try
            {
                db = getWritableDatabase();
                ContentValues values = new ContentValues();

                values.put(TIME_COL, time);

                db.update(STATS_TABLE, values, "_id = " + gameID, null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally {
                if(db != null)
                {
                    db.close();
                }
            }
        }
    }

	/**
	 * Each row holds 1 in the played column, so the sum equals the number of rows recorded for the
	 * name.
	 */
	public int getGamesPlayed(String gameName)
	{
		int returnInt = 0;
		SQLiteDatabase db = null;
		try
		{			
			db = getWritableDatabase();
			String sql = "SELECT SUM(" + PLAYED_COL + ") from " + STATS_TABLE + 
			" WHERE " + GAME_NAME_COL + " = ?";
			Cursor c = db.rawQuery(sql, new String[] {gameName});
			// An aggregate without GROUP BY always yields exactly one row, even when no rows match
			// the name.
			if (c.moveToNext())
				returnInt = c.getInt(0);
			c.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
        finally {
            if(db != null)
            {
                db.close();
            }
        }
        return returnInt;
	}
	
	public int getGamesWon(String gameName)
	{
		int returnInt = 0;
		SQLiteDatabase db = null;
		try
		{			
			db = getWritableDatabase();
			// Won holds 1 or NULL, so the sum counts won games while SUM skips the NULLs.
			String sql = "SELECT SUM(" + WON_COL + ") from " + STATS_TABLE + 
			" WHERE " + GAME_NAME_COL + " = ?";
			
			Cursor c = db.rawQuery(sql, new String[] {gameName});
			
			if (c.moveToNext())
				returnInt = c.getInt(0);
			c.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
        finally 
        {
            if(db != null) 
            {
                db.close();
            }
        }
        return returnInt;
	}
	
	/**
	 * Returns the best score recorded for the name; rows without a score are skipped by MAX.
	 */
	public int getHighScore(String gameName)
	{
		int returnInt = 0;
		SQLiteDatabase db = null;
		try
		{			
			db = getWritableDatabase();
			String sql = "SELECT MAX(" + SCORE_COL + ") from " + STATS_TABLE + 
			" WHERE " + GAME_NAME_COL + " = ?";
			Cursor c = db.rawQuery(sql, new String[] {gameName});
			if (c.moveToNext())
				returnInt = c.getInt(0);
			c.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
        finally {
            if(db != null)
            {
                db.close();
            }
        }
        return returnInt;
	}

    /**
     * Returns the score at 1-based rank scorePos among this game's scores, highest first.
     */
    public int getHighScore(String gameName, int scorePos)
    {
        int returnInt = 0;
        SQLiteDatabase db = null;
        try
        {
            db = getWritableDatabase();
            String sql = "SELECT " + SCORE_COL + " from " + STATS_TABLE +
                    " WHERE " + GAME_NAME_COL + " = ?" +
                    " ORDER BY " + SCORE_COL + " DESC" + " LIMIT " + Integer.toString(scorePos);
            Cursor c = db.rawQuery(sql, new String[] {gameName});
            // With scores 50, 40 and 30, scorePos 2 limits the rows to 50 and 40 and returns 40;
            // scorePos 5 gets only three rows, so the count check fails and 0 is returned rather
            // than a lower-ranked score.
            if (c.moveToLast() && c.getCount() == scorePos)
                returnInt = c.getInt(0);
            c.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
            {
                db.close();
            }
        }
        return returnInt;
    }

	/**
	 * AVG yields a fractional value that is read back as an int, so an average of 12.7 is returned
	 * as 12.
	 */
	public int getAvgScore(String gameName)
	{
		int returnInt = 0;
		SQLiteDatabase db = null;
		try
		{			
			db = getWritableDatabase();
			String sql = "SELECT AVG(" + SCORE_COL + ") from " + STATS_TABLE + 
			" WHERE " + GAME_NAME_COL + " = ?";
			Cursor cursor = db.rawQuery(sql, new String[] {gameName});
			if (cursor.moveToNext())
				returnInt = cursor.getInt(0);
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
        finally
        {
            if(db != null)
            {
                db.close();
            }
        }
        return returnInt;
	}

    /**
     * Averages every recorded time for the name, won or lost; rows never given a time are skipped.
     */
    public int getAvgGameTime(String gameName)
    {
        int returnInt = 0;
        SQLiteDatabase db = null;
        try
        {
            db = getWritableDatabase();
            String sql = "SELECT AVG(" + TIME_COL + ") from " + STATS_TABLE +
                    " WHERE " + GAME_NAME_COL + " = ?";
            Cursor cursor = db.rawQuery(sql, new String[] {gameName});
            if (cursor.moveToNext())
                returnInt = cursor.getInt(0);
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(db != null)
            {
                db.close();
            }
        }
        return returnInt;
    }

    public int getFastestWinTime(String gameName)
    {
        int returnInt = 0;
        SQLiteDatabase db = null;
        try
        {
            db = getWritableDatabase();
            // Only won games with a positive time are considered, so rows whose time was never
            // written or is zero cannot win the minimum.
            String sql = "SELECT MIN(" + TIME_COL + ") from " + STATS_TABLE +
                    " WHERE " + GAME_NAME_COL + " = ? AND " +
                    WON_COL + " = 1 AND " + TIME_COL + " > 0";
            Cursor cursor = db.rawQuery(sql, new String[] {gameName});
            if (cursor.moveToNext())
                returnInt = cursor.getInt(0);
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(db != null)
            {
                db.close();
            }
        }
        return returnInt;
    }

    public int getFewestWinningMoves(String gameName)
    {
        int returnInt = 0;
        SQLiteDatabase db = null;
        try
        {
            db = getWritableDatabase();
            // Same filter as getFastestWinTime, applied to move counts.
            String sql = "SELECT MIN(" + MOVES_COL + ") from " + STATS_TABLE +
                    " WHERE " + GAME_NAME_COL + " = ? AND " +
                    WON_COL + " = 1 AND " + MOVES_COL + " > 0";
            Cursor cursor = db.rawQuery(sql, new String[] {gameName});
            if (cursor.moveToNext())
                returnInt = cursor.getInt(0);
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(db != null)
            {
                db.close();
            }
        }
        return returnInt;
    }

    public int getLongestWinningStreak(String gameName)
    {
        int returnInt = 0;
        SQLiteDatabase db = null;
        try
        {
            db = getWritableDatabase();
            // For each row GR, RunGroup counts earlier-or-same-dated rows with the opposite win
            // state, which is constant across a run of consecutive equal results; for W W L W W W
            // it yields 0,0 for the first wins, 2 for the loss and 1 for the last three wins, so
            // grouping by won and RunGroup gives runs of 2, 1 and 3, and the longest won run, 3,
            // is selected.
            String sql = "SELECT * FROM" +
                    " (SELECT " + WON_COL + ", MIN(" + DATE_COL + ") as StartDate, MAX(" +
                    DATE_COL + ") as EndDate, COUNT(*) as Games" +
                    " FROM (SELECT " + DATE_COL + ", " + WON_COL + ", (SELECT COUNT(*) " +
                    "FROM " + STATS_TABLE + " G" +
                    " WHERE CASE G." + WON_COL + " WHEN 1 THEN 1 ELSE 0 END != CASE GR." + WON_COL + " WHEN 1 THEN 1 ELSE 0 END" +
                    " AND G." + DATE_COL + " <= GR." + DATE_COL +
                    " AND " + GAME_NAME_COL + " = ?" +
                    ") as RunGroup FROM " + STATS_TABLE + " GR WHERE " + GAME_NAME_COL + " = ?) A" +
                    " GROUP BY " + WON_COL + ", RunGroup) Where " + WON_COL + " = 1 ORDER BY Games DESC LIMIT 1";
            Cursor cursor = db.rawQuery(sql, new String[] {gameName, gameName});
            // Column 3 is the Games count of the top-ranked won run; with no wins the cursor is
            // empty and 0 is returned.
            if (cursor.moveToNext())
                returnInt = cursor.getInt(3);
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(db != null)
            {
                db.close();
            }
        }
        return returnInt;
    }

    public int getCurrentWinningStreak(String gameName)
    {
        int returnInt = 0;
        SQLiteDatabase db = null;
        try
        {
            db = getWritableDatabase();
            // Uses the same run grouping as getLongestWinningStreak but keeps every run, ordered
            // by each run's earliest date so the last cursor row is the most recent run.
            String sql = "SELECT * FROM" +
                    " (SELECT " + WON_COL + ", MIN(" + DATE_COL + ") as StartDate, MAX(" +
                    DATE_COL + ") as EndDate, COUNT(*) as Games" +
                    " FROM (SELECT " + DATE_COL + ", " + WON_COL + ", (SELECT COUNT(*) " +
                    "FROM " + STATS_TABLE + " G" +
                    " WHERE CASE G." + WON_COL + " WHEN 1 THEN 1 ELSE 0 END != CASE GR." + WON_COL + " WHEN 1 THEN 1 ELSE 0 END" +
                    " AND G." + DATE_COL + " <= GR." + DATE_COL +
                    " AND " + GAME_NAME_COL + " = ?" +
                    ") as RunGroup FROM " + STATS_TABLE + " GR WHERE " + GAME_NAME_COL + " = ?) A" +
                    " GROUP BY " + WON_COL + ", RunGroup ORDER BY Min(" + DATE_COL + "))";
            Cursor cursor = db.rawQuery(sql, new String[] {gameName, gameName});
            if(cursor.moveToLast())
            {
                // Column 0 is the won value, 1 only for won runs; a NULL run reads as not 1.
                boolean lastGameWon = cursor.getInt(0) == 1;

                if(lastGameWon)
                    returnInt = cursor.getInt(3);
                else if(cursor.getInt(3) == 1 && cursor.moveToPrevious())
                {
                    if(cursor.getInt(0) == 1)
                        returnInt = cursor.getInt(3);
                }
            }
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(db != null)
            {
                db.close();
            }
        }
        return returnInt;
    }

    public void deleteLastStat(String gameName)
    {
        SQLiteDatabase db = null;
        try
        {
            db = getWritableDatabase();
            // Removes the newest row of the named game.
            db.execSQL("DELETE FROM " + STATS_TABLE +
                    " WHERE _id = (SELECT MAX(_id) FROM " + STATS_TABLE +
                    " WHERE " + GAME_NAME_COL + " = ?)", new Object[] {gameName});
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(db != null)
            {
                db.close();
            }
        }
    }

	/**
	 * Deletes every row for the given name only; rows of other games are untouched.
	 */
	public void resetStats(String gameName)
	{
		SQLiteDatabase db = null;
		try
		{			
			db = getWritableDatabase();
			String sql = "DELETE FROM " + STATS_TABLE + 
			" WHERE " + GAME_NAME_COL + " = ?";
			db.execSQL(sql, new Object[] {gameName});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
        finally
        {
            if(db != null)
            {
                db.close();
            }
        }
	}
}
