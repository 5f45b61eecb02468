/*
 * Gathers the app-wide constants as fields of an interface, which makes each one implicitly
 * public, static and final and lets any implementing class use them without a prefix. The values
 * are string keys and labels, boolean switches, integer state codes and a version number, a base
 * file path, drawable resource ids, and a table of quoted game attributes. Primitive and String
 * fields set from literals are compile-time constants, so their values are copied into every class
 * that reads them, and a change takes effect only after those classes are recompiled.
 */
package com.telvorix.pokersquare;

public interface Constants {
	/**
	 * Each key below is matched by exact spelling and case, so the capitalised "Version" and
	 * "GameName" and the lowercase "fullscreen" must be written exactly as given wherever the same
	 * key is used without this constant.
	 */
	public static final String VERSION = "Version";
	public static final String FULLSCREEN = "fullscreen";
	public static final String GAME_NAME = "GameName";

	public static final String PREFS_NAME = "SolitairePrefs";
	public static final String BACKGROUND = "background";
	public static final String CARDS = "cards";
	/**
	 * DEFAULT_GAME equals the first quoted field of the "Poker Square" row in GAMELIST, so code
	 * that finds a row by comparing its name with this value lands on that row; renaming one
	 * without the other breaks the match.
	 */
	public static final String DEFAULT_GAME = "Poker Square";
	public static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	/**
	 * PACKAGE_NAME repeats the package declared above, and the same text is written again inside
	 * FILE_LOCATION; nothing derives one from another, so a package rename must update all three.
	 */
	public static final String PACKAGE_NAME = "com.telvorix.pokersquare";
	/**
	 * DEBUG is a boxed Boolean, so unlike USE_ADS and USE_TRACKING it is not a compile-time
	 * constant: readers fetch it at run time and unbox it when it is used as a condition.
	 */
	public static final Boolean DEBUG = false;

	/**
	 * USE_ADS and USE_TRACKING are primitive compile-time constants, so the compiler can drop a
	 * block guarded by either one entirely when the value is false; flipping one requires
	 * recompiling the classes that test it.
	 */
	public static final boolean USE_ADS = true;
	public static final boolean USE_TRACKING = true;
	/**
	 * The four state codes are distinct ints. STARTING = 0 is declared after the others, but by
	 * value the order is STARTING, RUNNING, PAUSED, END. For example, a test such as state < END
	 * would hold for the first three and fail for END.
	 */
	public static final int RUNNING = 1;
	public static final int PAUSED = 2;
	public static final int END = 3;
	public static final int STARTING = 0;
	public static final int GAME_DATA_DB_VERSION = 10;
	
	/**
	 * FILE_LOCATION is an absolute path ending in a slash, so a file name can be appended
	 * directly: FILE_LOCATION + "save.dat" gives
	 * "/data/data/com.telvorix.pokersquare/files/save.dat". The path is fixed text and does not
	 * ask the platform for the app's files directory.
	 */
	public static final String FILE_LOCATION = "/data/data/com.telvorix.pokersquare/files/";

	/**
	 * Each choice array holds exactly one id, the same one used as its default, so
	 * BACKGROUND_ARRAY[0] equals DEFAULT_BACKGROUND and CARD_ARRAY[0] equals DEFAULT_CARDBACK. If
	 * a default changes, the matching array entry has to change with it to stay in step.
	 */
	public static final Integer[] BACKGROUND_ARRAY = { R.drawable.cobalt };
	public static final int DEFAULT_BACKGROUND = R.drawable.cobalt;
	/**
	 * As with BACKGROUND_ARRAY, final fixes only the array reference, so an element written at run
	 * time is seen by every class that reads CARD_ARRAY. The elements are boxed Integer while the
	 * defaults are int, so comparing an element with a default by == unboxes the element.
	 */
	public static final Integer[] CARD_ARRAY = { R.drawable.blankcard };
	public static final int DEFAULT_CARDBACK = R.drawable.blankcard;

	/** Each entry is a comma-separated row of quoted game attributes, starting with the game name. */
	public final static String GAMELIST[] = {
	"\"Klondike - Solitaire\",\"Single Deck\",\"Klondike\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",
	"\"Klondike One\",\"Single Deck\",\"Klondike\",\"Short\",\"Hard\",\"Luck\",\"Old\"",
	"\"Klondike 1 Unlimited\",\"Single Deck\",\"Klondike\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",
	"\"Klondike Right\",\"Single Deck\",\"Klondike\",\"Medium\",\"Medium\",\"Luck\",\"New\"",
	"\"Free Cell\",\"Single Deck\",\"Free Cell\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",
	"\"Bakers Game\",\"Single Deck\",\"Free Cell\",\"Medium\",\"Hard\",\"Skill\",\"Old\"",
	"\"Eight Off\",\"Single Deck\",\"Free Cell\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",
	"\"Stalactites\",\"Single Deck\",\"Free Cell\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",
	"\"Golf\",\"Single Deck\",\"Golf\",\"Short\",\"Medium\",\"Luck\",\"Old\"",
	"\"Pyramid Golf\",\"Single Deck\",\"Golf\",\"Short\",\"Hard\",\"Luck\",\"Old\"",
	"\"Hole In One\",\"Single Deck\",\"Golf\",\"Short\",\"Easy\",\"Luck\",\"Old\"",
	"\"Mini Golf\",\"Single Deck\",\"Golf\",\"Short\",\"Easy\",\"Luck\",\"Old\"",
	"\"Tri Peaks\",\"Single Deck\",\"Golf\",\"Short\",\"Easy\",\"Balanced\",\"Old\"",
	"\"Shadow Peaks\",\"Single Deck\",\"Golf\",\"Short\",\"Medium\",\"Luck\",\"Old\"",
	"\"Vortex\",\"Single Deck\",\"Golf\",\"Short\",\"Medium\",\"Skill\",\"Old\"",
	"\"Canfield - Demon\",\"Single Deck\",\"Klondike\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",
	"\"Canfield 1\",\"Single Deck\",\"Klondike\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",
	"\"Canfield Exposed\",\"Single Deck\",\"Klondike\",\"Medium\",\"Medium\",\"Luck\",\"New\"",
	"\"Calculation\",\"Single Deck\",\"Unique\",\"Medium\",\"Hard\",\"Skill\",\"Old\"",
	"\"Poker Square\",\"Single Deck\",\"Unique\",\"Short\",\"Medium\",\"Skill\",\"Old\"",
	"\"Bristol\",\"Single Deck\",\"Unique\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",
	"\"Bristol II\",\"Single Deck\",\"Unique\",\"Medium\",\"Easy\",\"Skill\",\"Old\"",
	"\"Penguin\",\"Single Deck\",\"Free Cell\",\"Medium\",\"Medium\",\"Skill\",\"New\"",
	"\"Yukon\",\"Single Deck\",\"Yukon\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",
	"\"Russian\",\"Single Deck\",\"Yukon\",\"Medium\",\"Hard\",\"Skill\",\"Old\"",
	"\"Russian Easy\",\"Single Deck\",\"Yukon\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",
	"\"Cruel\",\"Single Deck\",\"Unique\",\"Medium\",\"Hard\",\"Skill\",\"Old\"",
	"\"Aces Up\",\"Single Deck\",\"Unique\",\"Short\",\"Hard\",\"Balanced\",\"Old\"",
	"\"Tabby Cat\",\"Single Deck\",\"Spider\",\"Short\",\"Medium\",\"Skill\",\"Old\"",
	"\"Tabby Tail\",\"Single Deck\",\"Spider\",\"Short\",\"Hard\",\"Skill\",\"Old\"",
	"\"Pyramid\",\"Single Deck\",\"Adding\",\"Medium\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Pyramid II\",\"Single Deck\",\"Adding\",\"Medium\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Pyramid Base\",\"Single Deck\",\"Adding\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",
	"\"Scorpion\",\"Single Deck\",\"Scorpion\",\"Medium\",\"Hard\",\"Balanced\",\"Old\"",
	"\"Scorpion II\",\"Single Deck\",\"Scorpion\",\"Medium\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Wasp\",\"Single Deck\",\"Scorpion\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",
	"\"Spiderette\",\"Single Deck\",\"Spider\",\"Medium\",\"Hard\",\"Balanced\",\"Old\"",
	"\"Spiderette II\",\"Single Deck\",\"Spider\",\"Medium\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Osmosis - Treasure Trove\",\"Single Deck\",\"Osmosis\",\"Medium\",\"Hard\",\"Luck\",\"Old\"",
	"\"Peek\",\"Single Deck\",\"Osmosis\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",
	"\"Cyclones\",\"Single Deck\",\"Unique\",\"Short\",\"Easy\",\"Balanced\",\"Old\"",
	"\"Monte Carlo\",\"Single Deck\",\"Pairing\",\"Short\",\"Easy\",\"Skill\",\"Old\"",
	"\"Monaco\",\"Single Deck\",\"Adding\",\"Short\",\"Easy\",\"Skill\",\"Old\"",
	"\"Vanishing Cross - 4 Seasons\",\"Single Deck\",\"Klondike\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",
	"\"Four Corners\",\"Single Deck\",\"Unique\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",
	"\"Chinese\",\"Single Deck\",\"Yukon\",\"Medium\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Chinese Easy\",\"Single Deck\",\"Yukon\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",
	"\"Shamrocks\",\"Single Deck\",\"Shamrocks\",\"Medium\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Gravity\",\"Single Deck\",\"Shamrocks\",\"Medium\",\"Easy\",\"Skill\",\"Old\"",
	"\"La Belle Lucie\",\"Single Deck\",\"Shamrocks\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
	"\"Montana\",\"Single Deck\",\"Gaps\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
	"\"Gaps\",\"Single Deck\",\"Gaps\",\"Long\",\"Medium\",\"Skill\",\"Old\"",
	"\"Vertigone\",\"Single Deck\",\"Adding\",\"Short\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Reflection\",\"Single Deck\",\"Pairing\",\"Short\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Nevada\",\"Single Deck\",\"Klondike\",\"Short\",\"Easy\",\"Balanced\",\"Old\"",
	"\"Clock\",\"Single Deck\",\"Unique\",\"Short\",\"Hard\",\"Luck\",\"Old\"",
	"\"Bridesmaids\",\"Single Deck\",\"Osmosis\",\"Short\",\"Hard\",\"Luck\",\"Old\"",
	"\"Bridesmaids Easy\",\"Single Deck\",\"Osmosis\",\"Medium\",\"Easy\",\"Luck\",\"Old\"",
	"\"Picture Gallery\",\"Double Deck\",\"Unique\",\"Medium\",\"Hard\",\"Luck\",\"Old\"",
	"\"Casket\",\"Double Deck\",\"Unique\",\"Long\",\"Easy\",\"Skill\",\"Old\"",
	"\"Spider\",\"Double Deck\",\"Spider\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",
	"\"Spider 2 Suit\",\"Double Deck\",\"Spider\",\"Long\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Spider 1 Suit\",\"Double Deck\",\"Spider\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",
	"\"Tarantula\",\"Double Deck\",\"Spider\",\"Long\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Black Widow\",\"Double Deck\",\"Spider\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",
	"\"Forty Thieves\",\"Double Deck\",\"40 Thieves\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
	"\"Alhambra\",\"Double Deck\",\"Unique\",\"Long\",\"Hard\",\"Luck\",\"Old\"",
	"\"Box Kite\",\"Double Deck\",\"Box Kite\",\"Long\",\"Medium\",\"Balanced\",\"Old\"",
	"\"St. Helena\",\"Double Deck\",\"Box Kite\",\"Long\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Intelligence\",\"Double Deck\",\"Shamrocks\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",
	"\"Double Canfield\",\"Double Deck\",\"Klondike\",\"Long\",\"Medium\",\"Luck\",\"Old\"",
	"\"Alternations\",\"Double Deck\",\"Klondike\",\"Long\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Alternations Easy\",\"Double Deck\",\"Klondike\",\"Long\",\"Easy\",\"Balanced\",\"Old\"",
	"\"Twenty\",\"Double Deck\",\"Colorado\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",
	"\"Colorado\",\"Double Deck\",\"Colorado\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
	"\"Denver\",\"Double Deck\",\"Colorado\",\"Long\",\"Medium\",\"Skill\",\"Old\"",
	"\"Double Scorpion\",\"Double Deck\",\"Scorpion\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",
	"\"Double Wasp\",\"Double Deck\",\"Scorpion\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",
	"\"Grandmas Game\",\"Double Deck\",\"Unique\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
	"\"Algerian\",\"Double Deck\",\"Unique\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
	"\"Double Klondike\",\"Double Deck\",\"Klondike\",\"Long\",\"Easy\",\"Luck\",\"Old\"",
	"\"Double Klondike 1\",\"Double Deck\",\"Klondike\",\"Long\",\"Easy\",\"Luck\",\"Old\"",
	"\"Forty and Eight\",\"Double Deck\",\"40 Thieves\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
	"\"Harp\",\"Double Deck\",\"Klondike\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",
	"\"Binary Galaxy\",\"Double Deck\",\"Vortex\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
	"\"Terrace - Queen of Italy\",\"Double Deck\",\"Unique\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",
	"\"Speed Solitaire\",\"Speed Games\",\"Klondike\",\"Short\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Three Towers\",\"Speed Games\",\"Golf\",\"Short\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Wild Towers\",\"Speed Games\",\"Golf\",\"Short\",\"Easy\",\"Balanced\",\"Old\"",
	"\"21 Total Speed\",\"Speed Games\",\"Adding\",\"Short\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Battlement Blitz\",\"Speed Games\",\"Golf\",\"Short\",\"Easy\",\"Balanced\",\"Old\"",
	"\"Shadow Blitz\",\"Speed Games\",\"Golf\",\"Short\",\"Medium\",\"Balanced\",\"Old\"",
	"\"Demolition\",\"Speed Games\",\"Pairing\",\"Short\",\"Easy\",\"Balanced\",\"Old\""
	};

}
