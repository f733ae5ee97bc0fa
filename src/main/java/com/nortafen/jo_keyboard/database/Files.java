/*
 * Moves dictionary and settings text between the app's assets, its internal files directory and
 * other storage folders. init_joDirectory copies asset files into the files directory once. After
 * that, load_WordsDict and load_Preferences read the disk copy first and fall back to the asset,
 * and the load and read methods parse "number; word; tag" lines into Word_From_DB lists. The save
 * and clear methods write those lines back or truncate the files. All members are static and share
 * myDirPath and TEST_SDCARD, which most directory calls overwrite as a side effect.
 */
package com.nortafen.jo_keyboard.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.nortafen.jo_keyboard.MyPrefData;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Files {

	/**
	 * Package folder name appended to each candidate base path in myDirPaths.
	 */
	private static String PKG_INNER = "com.nortafen.jo_keyboard";
	private static String PKG_OUTER = "com.nortafen.jo_keyboard_param";

	/**
	 * Current working directory path: get_filesDir sets it to the internal files directory, and
	 * get_myDir replaces it when that path is not a writable directory.
	 */
	public static String myDirPath = "";
	/**
	 * Number of entries in myDirPaths that get_myDir tries, in order.
	 */
	private static int myDirPaths_size = 2;

	/**
	 * Candidates are tried in order: the package folder under external storage Android/data, then
	 * the package folder under the public Documents directory; both are evaluated once when the
	 * class loads.
	 */
	private static String myDirPaths[] = { // List of possible mydir locations.

	    Environment.getExternalStorageDirectory() + File.separator + "Android/data" + File.separator + PKG_INNER,
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + PKG_INNER ,

	};

	/**
	 * Appended to each candidate from myDirPaths to form the folder get_myDir checks or creates.
	 */
	public static String myDirName = "Jo_Keyboard" + File.separator; // Name of mydir subfolder

	private static String SEP = System.getProperty("line.separator");

	public static String SETTINGS_FILE = "jo_settings.dat";
	public static String DICT_HARD_DAT = "DICT_HARD.dat";
	public static String DICT_USER_DAT = "DICT_USER.dat";
	public static String DICT_AUTO_DAT = "DICT_AUTO.dat";

	/**
	 * Shared status code written by test_sdCard, get_filesDir, get_myDir and init_joDirectory;
	 * test_sdCard also stores 0, -1 or -2, so readers must accept values outside the 0 to 2 range.
	 */
	public static int TEST_SDCARD = 0; // 0-не доступна; 1-можно читать, но не писать; 2-все можно
	private static boolean access_shared = true;
	private static boolean access_folder = true;
	private static boolean access_dtbase = true;

	//______________________ 1

	public static int test_sdCard(Context context) {
		// Maps the external storage state to a code: mounted gives 0, mounted read-only gives -1,
		// any other state gives -2; the code is also kept in TEST_SDCARD.
		TEST_SDCARD = 0;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			TEST_SDCARD = 0;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			TEST_SDCARD = -1;

		} else {
			TEST_SDCARD = -2;

		}

		return TEST_SDCARD;

	}

	/**
	 * Returns the internal files directory only when it is both writable and readable, otherwise
	 * null. It always records the path in myDirPath and sets TEST_SDCARD to 1 when not writable, 2
	 * when usable, and 0 when writable but unreadable.
	 */
	public static File get_filesDir(Context context) {

		File dir = context.getFilesDir();
		myDirPath = dir.getPath();

		if (!dir.canWrite()) {
			TEST_SDCARD = 1;
		} else {
			TEST_SDCARD = 2;
			if (dir.canRead()) {
				return dir;

			} else {
				TEST_SDCARD = 0;

			}
		}

		return null;

	}

	/**
	 * Tries myDirPath first; if that is missing, not a directory or not writable, walks myDirPaths
	 * and creates the subfolder where absent. The directory is returned only when
	 * isStorageWritable ends true.
	 */
	public static File get_myDir(Context context) {

		boolean isStorageWritable = true;

		//1
		File dir = new File(myDirPath);

		if (!dir.exists() || !dir.isDirectory() || !dir.canWrite()) {
			isStorageWritable = false;

			//2
			for (int k = 0; k < myDirPaths_size; k++) {
				// myDirPath is overwritten on every pass, so after a failed loop it points at the
				// last candidate, not the path that was there before.
				myDirPath = myDirPaths[k] + File.separator + myDirName;
				dir = new File(myDirPath);

				if (!dir.exists()) {

					if (!(new File(myDirPath)).mkdirs()) {
						isStorageWritable = false;
						TEST_SDCARD = 1;
					} else {
						isStorageWritable = true;
						TEST_SDCARD = 2;

						// A freshly created folder ends the loop, as an existing usable one does.
						break;

					}
				} else {

					if (dir.isDirectory()) {
						if (!dir.canWrite()) {
							isStorageWritable = false;
							TEST_SDCARD = 1;
						} else {
							TEST_SDCARD = 2;
							if (dir.canRead()) {
								isStorageWritable = true;
								break;
							} else {
								isStorageWritable = false;
								TEST_SDCARD = 0;

							}
						}

					} else {
						isStorageWritable = false;
						TEST_SDCARD = 0;

					}
				}
			}

		} else {
			// Reached only when myDirPath is an existing writable directory, so only the
			// readability check decides the result here.
			if (!dir.canWrite()) {
				isStorageWritable = false;
				TEST_SDCARD = 1;
			} else {
				TEST_SDCARD = 2;
				if (dir.canRead()) {
					isStorageWritable = true;

				} else {
					isStorageWritable = false;
					TEST_SDCARD = 0;

				}
			}

		}

		return isStorageWritable ? dir : null;
	}

	/**
	 * Returns the text after the last dot, or an empty string when there is no dot or the last dot
	 * is at index 0; e.g. "DICT_HARD.dat" gives "dat", ".dat" gives "".
	 */
	private static String get_fileExtension(String Path) {

		String ext = "";
		if (Path.lastIndexOf(".") != -1 && Path.lastIndexOf(".") != 0)
			ext = Path.substring(Path.lastIndexOf(".") + 1);

		return ext;
	}

	//______________________ 2

	private static void copy_file(InputStream in, OutputStream out) throws IOException {
		// Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
		// caller must close both.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Reads the stream in chunks of up to 1024 bytes, then decodes the whole as UTF-8, trims it
	 * and ends it with a newline, so no letter or line is split where a chunk ends.
	 */
	private static String load_file(InputStream in) throws IOException {
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int read;
		while ((read = in.read(buffer)) != -1) {
			if (read > 0) {
				bytes.write(buffer, 0, read);
			}

		}
		return bytes.toString("UTF-8").trim() + "\n";

	}

	// Копировать файлы ассетов (dat, rus, eng, csv) в папку приложения
	public static boolean init_joDirectory(Context context) throws IOException {

		// Copies assets with a dat, rus, eng or csv extension from the asset root into the
		// internal files directory, only where no file of that name exists yet, so disk copies
		// that already exist are kept. It returns true in every case, including when nothing was
		// copied.
		AssetManager assetManager = context.getAssets();
		String[] assets = null; // списка ресурсов ассетов
		try {
			assets = assetManager.list("");
		} catch (IOException e) {
			Log.e("myFILES", "asset Failed to get asset file list.", e);
		}

		File mypath = get_filesDir(context);
		// Nothing is copied when the files directory is unusable or the asset list could not be
		// read.
		if (mypath != null && assets != null) {
		    for (String asset : assets) { // Перебор ресурсов ассетов

    				InputStream in = null;
    				OutputStream out = null;
    				try {
    					String ext = get_fileExtension(asset);
    					if (ext.equalsIgnoreCase("dat") || ext.equalsIgnoreCase("rus") || ext.equalsIgnoreCase("eng") || ext.equalsIgnoreCase("csv") ) {
    						File myfile = new File(mypath, asset);
    						if (!myfile.exists()) {
    							myfile.delete();
    							in = assetManager.open(asset);
    							out = new FileOutputStream(myfile);
    							copy_file(in, out);
    						}
    					}
    				} catch(IOException e) {
    					// On a failed copy, TEST_SDCARD is capped at 1 and a short toast names the
    					// asset; the finally block below then sets it to 2 after every asset.
    					TEST_SDCARD = (TEST_SDCARD <= 1) ? TEST_SDCARD : 1;
    					Toast.makeText(context, "!! Failed to copy asset file: " + asset + " !!", Toast.LENGTH_SHORT).show();

    				} finally {
    					if (in != null) {
    						try {
    							in.close();
    						} catch (IOException e) {
    						}
    					}
    					if (out != null) {
    						try {
    							out.close();
    						} catch (IOException e) {
    						}
    					}
    					TEST_SDCARD = 2;
    				}
		    }
		}
		return true;
	}

	// Настройки: сначала с диска, иначе из ассетов
	public static MyPrefData load_Preferences(Context context, SQLiteDatabase myDb ) throws IOException {

		// Disk settings are tried first when the file can be read; an IOException from that read
		// marks access_folder false.
		MyPrefData settings = null;
		try {
			if (testFile_fromDisk(context, Files.SETTINGS_FILE))
				settings = Files.readPref_fromText(Files.readText_fromDisk(context, Files.SETTINGS_FILE));
		} catch (IOException e) {
			Files.access_folder = false;
		}

		// The asset copy is used when the disk file is missing or unreadable, or its read threw.
		if (settings == null)
			settings = Files.readPref_fromText(Files.readText_fromAsset(context, Files.SETTINGS_FILE));

		return settings;
	}

	// Словарь: сначала с диска, иначе из ассетов
	public static String load_WordsDict(Context context, String name) throws IOException {

		// The disk copy wins over the asset. When neither is found the result is an empty string,
		// which the callers parse into an empty list.
		String DICT = "";
		if (testFile_fromDisk(context, name)) {
			DICT = Files.readText_fromDisk(context, name);

		} else if (testFile_fromAsset(context, name)) {
			DICT = Files.readText_fromAsset(context, name);
		}
		return DICT;

	}

	/**
	 * Each line is split on tabs or semicolons; lines with at least three tokens give number, word
	 * and tag, and shorter lines are skipped. Empty fields vanish, so "5;;home;S" gives num 5,
	 * word "home", role "S". A first token that is not an int throws NumberFormatException, which
	 * ends the whole load.
	 */
	public static List<Word_From_DB> loadWordsHard_fromDAT(Context context) throws IOException {

		StringTokenizer st;
		List<Word_From_DB> mList = new ArrayList<Word_From_DB>();

		String DICT_HARD = Files.load_WordsDict(context, Files.DICT_HARD_DAT);
		String[] mLoadWords = DICT_HARD.split("\n");
		for (String word : mLoadWords) {
			st = new StringTokenizer(word,"\t;");
			if (st.countTokens() >= 3) {
				String bynum = st.nextToken().trim();
				String inword= st.nextToken().trim();
				String astag = st.nextToken().trim();
				mList.add(new Word_From_DB(inword, astag, Integer.parseInt(bynum)));
			}
		}
		return mList;
	}

	/**
	 * Same three-field line format and parsing as the hard dictionary.
	 */
	public static List<Word_From_DB> loadWordsUser_fromDAT(Context context) throws IOException {

		StringTokenizer st;
		List<Word_From_DB> mList = new ArrayList<Word_From_DB>();

		String DICT_USER = Files.load_WordsDict(context, Files.DICT_USER_DAT);
		String[] mLoadWords = DICT_USER.split("\n");
		for (String word : mLoadWords) {
			st = new StringTokenizer(word,"\t;");
			if (st.countTokens() >= 3) {
				String bynum = st.nextToken().trim();
				String inword= st.nextToken().trim();
				String astag = st.nextToken().trim();
				mList.add(new Word_From_DB(inword, astag, Integer.parseInt(bynum)));
			}
		}
		return mList;
	}

	/**
	 * Needs only two tokens per line, number then word, and the role is set to an empty string;
	 * e.g. "7; hello" gives num 7, word "hello".
	 */
	public static List<Word_From_DB> loadWordsAuto_fromDAT(Context context) throws IOException {

		StringTokenizer st;
		List<Word_From_DB> mList = new ArrayList<Word_From_DB>();
		String DICT_AUTO = Files.load_WordsDict(context, Files.DICT_AUTO_DAT);
		String[] mLoadWords = DICT_AUTO.split("\n");
		for (String word : mLoadWords) {
			st = new StringTokenizer(word,"\t;");
			if (st.countTokens() >= 2) {
				String bynum = st.nextToken().trim();
				String inword= st.nextToken().trim();
				mList.add(new Word_From_DB(inword, "", Integer.parseInt(bynum)));
			}
		}
		return mList;
	}

	/**
	 * Parses the given string with the same three-field rules as loadWordsUser_fromDAT, without
	 * touching disk or assets.
	 */
	public static List<Word_From_DB> readWordsUser_fromText(Context context, String s) throws IOException {

		StringTokenizer st;
		List<Word_From_DB> mList = new ArrayList<Word_From_DB>();
		String[] mLoadWords = s.split("\n");
		for (String word : mLoadWords) {
			st = new StringTokenizer(word,"\t;");

			if (st.countTokens() >= 3) {
				String bynum = st.nextToken().trim();
				String inword= st.nextToken().trim();
				String astag = st.nextToken().trim();
				mList.add(new Word_From_DB(inword, astag, Integer.parseInt(bynum)));
			}
		}
		return mList;
	}

	/**
	 * Parses the given string with the same two-field rules as loadWordsAuto_fromDAT.
	 */
	public static List<Word_From_DB> readWordsAuto_fromText(Context context, String s) throws IOException {

		StringTokenizer st;
		List<Word_From_DB> mList = new ArrayList<Word_From_DB>();
		String[] mLoadWords = s.split("\n");
		for (String word : mLoadWords) {

			st = new StringTokenizer(word,"\t;");
			if (st.countTokens() >= 2) {
				String bynum = st.nextToken().trim();
				String inword= st.nextToken().trim();
				mList.add(new Word_From_DB(inword, "", Integer.parseInt(bynum)));
			}
		}
		return mList;


	}


	// Read Text Settings-file "*.dat"
	public static MyPrefData readPref_fromText(String text) {
		// Always returns a new settings object, never null, whatever the text holds.
		MyPrefData settings = new MyPrefData();
		settings.copyFromText(text);
		return settings;
	}

	/**
	 * On success this returns an empty string; on any exception it returns "EXCEPTION " followed
	 * by the exception text.
	 */
	private static String getText_fromFile(Context context, String s) {
		String result = "";
		try {
			InputStream is = context.getAssets().open(s);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
		} catch (Exception e) {
			return result + "EXCEPTION " + e;
		}
		return result;
	}

	// 1. Ассеты
	public static boolean testFile_fromAsset(Context context, String name) {

		// Only the asset root is listed, and the name must match exactly, including case; a
		// listing failure counts as absent.
		AssetManager assetManager = context.getAssets();
		String[] assets = null; // списка ресурсов ассетов
		try {
			assets = assetManager.list("");
		} catch (IOException e) {
			return false;
		}

		boolean fileexists = false;

		if (assets != null) { // Перебираем ассеты, ища нашу
			for (String asset : assets) {
				if (asset.equals(name)) {
					fileexists = true;
					break;
				}
			}
		}
		if (!fileexists) {
			return false;
		}
		return fileexists;
	}

	/**
	 * A missing asset makes open throw an IOException that reaches the caller; the stream is
	 * closed in finally either way.
	 */
	public static String readText_fromAsset(Context context, String name) throws IOException {
		String TEXT = "";
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		try {
			in = assetManager.open(name);
			TEXT = load_file(in);

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return TEXT;
	}

	public static boolean testFile_fromDisk(Context context, String name) {

		// False when the files directory is unusable or the file cannot be read, and a missing
		// file counts as unreadable.
		File dir = get_filesDir(context);
		if (dir == null) {
			return false;
		}
		File myfile = new File(dir, name);
		if (!myfile.canRead())
			return false;
		return true;
	}

	/**
	 * Reads the file line by line as UTF-8, trims each line and ends it with "\n". A missing file
	 * or unusable directory gives "", and a read error is printed and leaves only the text read so
	 * far.
	 */
	public static String readText_fromDisk(Context context, String name) throws IOException {
		String TEXT = "";
		File dir = get_filesDir(context);
		if (dir != null) {
			File myfile = new File(dir, name);

			if (myfile.canRead()) {
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(myfile), "UTF8"))) {
					String str;
					while ((str = reader.readLine()) != null) {
						str = str.trim();
						TEXT = TEXT + str + "\n";
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
		return TEXT;
	}

	public static String saveDictAuto_toStrig(Context context, List<Word_From_DB> mList) {

		// Returns null, not "", for a null or empty list; otherwise one "num; word" line per
		// entry, the same form loadWordsAuto_fromDAT parses.
		String mText = null;
		if (mList != null && mList.size() >= 1) {
			for (Word_From_DB myword : mList) {
				String desc = new String(myword.getNum() + "; " + myword.getWord() + "\n");
				if (mText == null) mText = "";
				mText += desc;
			}
		}
		return mText;
	}

	public static boolean saveDictAuto_toDAT(Context context, List<Word_From_DB> mList) throws IOException {

		// An empty or null list writes nothing and still returns true. Otherwise it returns false
		// when the directory is unusable or an existing file is not writable, else it writes the file
		// with "num; word" lines in the platform default charset.
		if (mList != null && mList.size() >= 1) {
			File dir = get_filesDir(context);
			if (dir == null) {
				return false;
			}
			File myfile = new File(dir, DICT_AUTO_DAT);
			if (myfile.exists() && !myfile.canWrite() )
				return false;
			myfile.createNewFile(); // если файл не существует, создаем...

			FileOutputStream fos = new FileOutputStream(myfile);
			for (Word_From_DB myword : mList) {
				String desc = new String(myword.getNum() + "; " + myword.getWord() + "\n");
				byte[] buffer = desc.getBytes();
				fos.write(buffer);
			}
			fos.close();

		}
		return true;
	}

	public static String saveWordsUser_toStrig(Context context, ArrayList<Word_From_DB> mList) {

		// Each line is "num; word; role", which readWordsUser_fromText parses back; a null or
		// empty list gives null.
		String mText = null;
		if (mList != null && mList.size() >= 1) {
			for (Word_From_DB myword : mList) {
				if (mText == null) mText = "";
				mText += myword.getNum() + "; " + myword.getWord() + "; " + myword.getRole() + "\n";
			}

		}
		return mText;
	}

	public static String saveDictUser_toStrig(Context context, List<Word_From_DB> mList) {

		// Unlike saveWordsUser_toStrig, this leaves out the role and gives "num; word" lines; a
		// null or empty list gives null.
		String mText = null;
		if (mList != null && mList.size() >= 1) {
			for (Word_From_DB myword : mList) {
				String desc = new String(myword.getNum() + "; " + myword.getWord() + "\n");
				if (mText == null) mText = "";
				mText += desc;
			}
		}
		return mText;
	}

	public static boolean saveDictUser_toDAT(Context context, ArrayList<Word_From_DB> mList) throws IOException {

		// There is no size check here, so an empty list leaves the file truncated to zero length.
		File dir = get_filesDir(context);
		if (dir == null) {
			return false;
		}
		File myfile = new File(dir, DICT_USER_DAT);
		if (myfile.exists() && !myfile.canWrite() )
			return false;
		myfile.createNewFile(); // если файл не существует, создаем...
		FileOutputStream fos = new FileOutputStream(myfile);

		for (Word_From_DB myword : mList) {
			String desc = new String(myword.getNum() + "; " + myword.getWord() + "; " + myword.getRole() + "\n");
			byte[] buffer = desc.getBytes();
			fos.write(buffer);
		}

		fos.close();
		return true;
	}

	/**
	 * Opening a FileOutputStream and closing it at once truncates the file to zero length; the
	 * same step empties the auto and user files below.
	 */
	public static boolean clearDictHard_inDAT(Context context) throws IOException {

		File dir = get_filesDir(context);
		if (dir == null) {
			return false;
		}
		File myfile = new File(dir, DICT_HARD_DAT);
		if (!myfile.canWrite() )
			return false;
		myfile.createNewFile(); // если файл не существует, создаем...

		FileOutputStream fos = new FileOutputStream(myfile);
		fos.close();
		return true;
	}

	public static boolean clearDictAuto_inDAT(Context context) throws IOException {

		File dir = get_filesDir(context);
		if (dir == null) {
			return false;
		}
		File myfile = new File(dir, DICT_AUTO_DAT);
		if (!myfile.canWrite() )
			return false;
		myfile.createNewFile(); // если файл не существует, создаем...

		FileOutputStream fos = new FileOutputStream(myfile);
		fos.close();
	    return true;
	}

	public static boolean clearDictUser_inDAT(Context context) throws IOException {

		File dir = get_filesDir(context);
		if (dir == null) {
			return false;
		}
		File myfile = new File(dir, DICT_USER_DAT);
		if (!myfile.canWrite() )
			return false;
		myfile.createNewFile(); // если файл не существует, создаем...

		FileOutputStream fos = new FileOutputStream(myfile);
		fos.close();
	    return true;
	}

	public static boolean writePref_toFile(Context context, MyPrefData settings) throws IOException {

		// The file is written only when settings are marked changed, and the flag is cleared only
		// after the write. If an existing file is not writable, false is returned with the flag still
		// set, so a later call tries again; unchanged settings return true.
		if (settings.get_isChanged()) {

			File dir = get_filesDir(context);
			File myfile = new File(dir, SETTINGS_FILE);
			if (myfile.exists() && !myfile.canWrite() )
				return false;
			myfile.createNewFile(); // если файл не существует, создаем...

			FileOutputStream fos = new FileOutputStream(myfile);
			String desc = new String(MyPrefData.writePref_toString(context, settings));
			byte[] buffer = desc.getBytes();
			fos.write(buffer);
			fos.close();

			settings.set_isChanged(false);
		}
		return true;
	}
}
