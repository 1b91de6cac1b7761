// The launcher that plays Android's part, the app's host, under Robolectric: it starts the
// game-server stand-in, runs MainActivity, pumps its main looper in real time and drives it from
// commands on standard input. Its static methods are also the small driver the tests use.
package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import com.orange.engine.Engine;
import com.orange.entity.Entity;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.sylelin.qp.entity.SoftKeyboardIput;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.logic.ZJHLogic;
import com.sylelin.ttzft.net.NetDf;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.scene.LoginScene;
import com.sylelin.ttzft.scene.PlazaScene;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import stub.server.Account;
import stub.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class Play {
	private static final long STEP_MS = 25;
	private static GameServer sServer;
	private static MainActivity sActivity;
	private static ActivityController<MainActivity> sMain;
	private static ActivityController<? extends Activity> sOnTop;
	private static final List<Intent> sIntents = new ArrayList<Intent>();
	private static final List<String> sScenes = new ArrayList<String>();
	private static final List<String> sToasts = new ArrayList<String>();
	private static final Set<Scene> sSeen = Collections.newSetFromMap(new IdentityHashMap<Scene, Boolean>());
	private static int sToastBase;

	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(Play.class);
		for (Failure f : r.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	/**
	 * The launcher: the app, then one command a line until quit, the end of the input or the app's
	 * killing its process; what is left to report is printed when the process ends.
	 */
	@Test
	public void play() throws InterruptedException {
		Runtime.getRuntime().addShutdownHook(new Thread(Play::print));
		launch();
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
					for (String line; (line = in.readLine()) != null;) {
						lines.add(line.trim());
					}
				} catch (IOException e) {
					System.out.println("error: " + e);
				}
				lines.add("quit");
			}
		}, "stdin");
		reader.setDaemon(true);
		reader.start();
		for (String line; !ShadowProcess.wasKilled(Process.myPid()) && !"quit".equals(line = lines.poll());) {
			if (line == null) {
				pump(STEP_MS);
			} else if (!line.isEmpty()) {
				System.out.println(command(line));
			}
		}
	}

	/** Runs one command line; the app's own exceptions end the launcher, as a crash ends the app. */
	private static String command(String pLine) {
		String[] w = pLine.split("\\s+", 2);
		String arg = w.length > 1 ? w[1] : "";
		boolean at = w[0].equals("tap") && arg.matches("[-\\d.]+\\s+[-\\d.]+");
		boolean drag = w[0].equals("drag") && arg.matches("([-\\d.]+\\s+){3}[-\\d.]+");
		double[] n = null;
		try { // the command's own numbers first, so that the app's own exceptions are not taken for them
			if (at || drag || w[0].equals("wait")) {
				n = Arrays.stream(arg.split("\\s+")).mapToDouble(Double::parseDouble).toArray();
			}
		} catch (NumberFormatException e) {
			return "error: not a number: " + pLine;
		}
		if (at) {
			tap((float) n[0], (float) n[1]);
		} else if (drag) {
			drag((float) n[0], (float) n[1], (float) n[2], (float) n[3]);
		} else if (w[0].equals("tap")) {
			if (!tap(arg)) {
				return "error: no " + (sOnTop != null ? "view of id " : "visible entity made from region ") + arg;
			}
		} else if (w[0].equals("type")) {
			if (!type(arg)) {
				return "error: no input field has the keyboard";
			}
		} else if (pLine.equals("back")) {
			back();
		} else if (w[0].equals("wait")) {
			pump((long) (n[0] * 1000));
		} else if (w[0].equals("server")) {
			String error = serverCommand(arg);
			if (error != null) {
				return "error: " + error + ": " + pLine;
			}
		} else {
			return "error: unknown command: " + pLine;
		}
		pump(STEP_MS);
		return "ok: " + pLine;
	}

	private static String serverCommand(String pArgs) {
		String[] w = pArgs.split("\\s+", 2);
		String arg = w.length > 1 ? w[1] : "";
		try {
			if (server() == null) {
				return "the game-server stand-in does not run here";
			} else if (w[0].equals("notice")) {
				server().notice(arg);
			} else if (w[0].equals("redbag")) {
				server().redbag(Long.parseLong(arg));
			} else if (w[0].equals("roomdown")) {
				server().roomDown(Integer.parseInt(arg));
			} else if (w[0].equals("roomup")) {
				server().roomUp(Integer.parseInt(arg));
			} else {
				return "unknown command";
			}
		} catch (RuntimeException e) {
			return e.toString();
		}
		return null;
	}

	/**
	 * The game-server stand-in, started on the server address the first time (once per JVM and
	 * sandbox); null when ttzft.server.ip is not a loopback address, i.e. a real server is used.
	 */
	public static synchronized GameServer server() {
		try {
			if (sServer == null && InetAddress.getByName(NetDf.LOGIN_SERVER_IP).isLoopbackAddress()) {
				GameServer server = new GameServer();
				server.start();
				sServer = server;
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot start the game-server stand-in", e);
		}
		return sServer;
	}

	/**
	 * Starts the server stand-in if need be and MainActivity (create, start, resume), as a new
	 * process would: the app's statics left by an earlier launch in this JVM are stopped or
	 * cleared first; the storage is mounted, as a phone's is. Prints and records the scenes, toasts
	 * and the intents that no activity of the app answers from here on.
	 */
	public static MainActivity launch() {
		server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NetUtil.getInstance().stopNetEngine();
		ReflectionHelpers.setStaticField(SoftKeyboardIput.class, "instence", null);
		ReflectionHelpers.setStaticField(DataManage.class, "g_ptInstance", null);
		ReflectionHelpers.setStaticField(ZJHLogic.class, "g_ptInstance", null);
		sScenes.clear();
		sToasts.clear();
		sSeen.clear();
		sIntents.clear();
		sOnTop = null;
		sToastBase = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
		// setup() with the main looper's tasks run one at a time until the engine has started its
		// first scene, so that the splash is seen before the login replaces it
		sMain = Robolectric.buildActivity(MainActivity.class).create();
		sActivity = sMain.get();
		for (int i = 0; i < 100 && (sActivity.getEngine() == null || top() == null); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		report();
		sMain.start().postCreate(null).resume().visible().topActivityResumed(true);
		report();
		return sActivity;
	}

	/** Launches the app and enters the plaza as this device's guest; the server's account of the player. */
	public static Account enterPlaza() {
		launch();
		if (!waitFor(() -> top() instanceof LoginScene, 10000) || !tap("btn_login_visitor")
				|| !waitFor(() -> top() instanceof PlazaScene, 10000)) {
			throw new IllegalStateException("the guest login did not reach the plaza: " + toasts());
		}
		return server().accountByUid(DataManage.getInstance().getUserInfo().getUID());
	}

	/** Lets the app run for this long in real time: network threads, AsyncTasks and the main looper. */
	public static void pump(long pMillis) {
		for (long t = 0; t < pMillis; t += STEP_MS) {
			try {
				Thread.sleep(STEP_MS);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
			report();
		}
	}

	/** Pumps until the condition holds or the time is up; returns whether it holds. */
	public static boolean waitFor(BooleanSupplier pCondition, long pTimeoutMillis) {
		for (long t = 0; !pCondition.getAsBoolean(); t += STEP_MS) {
			if (t >= pTimeoutMillis) {
				return false;
			}
			pump(STEP_MS);
		}
		return true;
	}

	/** The scene on top of the engine's stack, or null. */
	public static Scene top() {
		return sActivity.getEngine().getScene();
	}

	/** The topmost visible entity of the top scene made from the region, or null. */
	public static Entity find(String pRegion) {
		return top() == null ? null : find(top(), pRegion);
	}

	/** The topmost visible entity under the root made from the region, or null. */
	public static Entity find(Entity pRoot, String pRegion) {
		List<Entity> found = all(pRoot, pRegion);
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}

	/** The visible entities under the root made from the region, in draw order. */
	public static List<Entity> all(Entity pRoot, String pRegion) {
		return visible(pRoot, e -> e instanceof AnimatedSprite
				&& pRegion.equals(((AnimatedSprite) e).getTextureRegion().getName()));
	}

	/** The entities under the root, the root included, that match and are visible, their parents too; in draw order. */
	public static List<Entity> visible(Entity pRoot, Predicate<Entity> pMatch) {
		List<Entity> found = new ArrayList<Entity>();
		if (pRoot.isVisible()) {
			if (pMatch.test(pRoot)) {
				found.add(pRoot);
			}
			for (Entity child : pRoot.getChildren()) {
				found.addAll(visible(child, pMatch));
			}
		}
		return found;
	}

	/** The texts of the top scene's visible Text entities, in draw order. */
	public static List<String> texts() {
		return visible(top(), e -> e instanceof Text).stream().map(e -> ((Text) e).getText().toString())
				.collect(Collectors.toList());
	}

	/** A press and a release at camera coordinates, through the activity's root view. */
	public static void tap(float pX, float pY) {
		long now = SystemClock.uptimeMillis();
		touch(now, MotionEvent.ACTION_DOWN, pX, pY);
		touch(now, MotionEvent.ACTION_UP, pX, pY);
		report();
	}

	/** A press at the first point, a move in four steps to the second and a release there, as tap does. */
	public static void drag(float pX1, float pY1, float pX2, float pY2) {
		long now = SystemClock.uptimeMillis();
		touch(now, MotionEvent.ACTION_DOWN, pX1, pY1);
		for (int i = 1; i <= 4; i++) {
			touch(now, MotionEvent.ACTION_MOVE, pX1 + (pX2 - pX1) * i / 4, pY1 + (pY2 - pY1) * i / 4);
		}
		touch(now, MotionEvent.ACTION_UP, pX2, pY2);
		report();
	}

	/** One motion of the touch pressed at pDownTime, at camera coordinates, through the activity's root view. */
	private static void touch(long pDownTime, int pAction, float pX, float pY) {
		ViewGroup root = sActivity.getRootLayout();
		float x = root.getWidth() > 0 ? pX * root.getWidth() / Engine.CAMERA_WIDTH : pX;
		float y = root.getHeight() > 0 ? pY * root.getHeight() / Engine.CAMERA_HEIGHT : pY;
		MotionEvent event = MotionEvent.obtain(pDownTime, SystemClock.uptimeMillis(), pAction, x, y, 0);
		root.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps the centre of the entity. */
	public static void tap(Entity pEntity) {
		tap(pEntity.getSceneX() + pEntity.getWidth() / 2, pEntity.getSceneY() + pEntity.getHeight() / 2);
	}

	/**
	 * Taps the centre of find(pName), or, while an activity of the app is on top, clicks its view
	 * whose id name is pName; false, with nothing done, when there is none.
	 */
	public static boolean tap(String pName) {
		if (sOnTop != null) {
			View view = activity().findViewById(activity().getResources().getIdentifier(pName, "id", activity().getPackageName()));
			if (view != null) {
				view.performClick();
				report();
			}
			return view != null;
		}
		Entity e = find(pName);
		if (e != null) {
			tap(e);
		}
		return e != null;
	}

	/**
	 * What the soft keyboard commits to SoftKeyboardIput's EditText, in place of the text it holds, as
	 * after selecting it all; false, with nothing done, when no game input field has called up the
	 * keyboard.
	 */
	public static boolean type(String pText) {
		Object keyboard = ReflectionHelpers.getStaticField(SoftKeyboardIput.class, "instence");
		if (keyboard == null || ReflectionHelpers.getField(keyboard, "softInputCB") == null) {
			return false;
		}
		EditText edit = ReflectionHelpers.getField(keyboard, "editText");
		edit.selectAll();
		edit.onCreateInputConnection(new EditorInfo()).commitText(pText, 1);
		report();
		return true;
	}

	/** The back key, pressed and released, on the activity on top. */
	public static void back() {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		report();
	}

	/** The activity that takes the input: one of the app started on top of MainActivity, else MainActivity. */
	public static Activity activity() {
		return sOnTop != null ? sOnTop.get() : sActivity;
	}

	/** The player as the client knows him. */
	public static IUser user() {
		return DataManage.getInstance().getUserInfo();
	}

	/** The app's string resource. */
	public static String string(int pId) {
		return RuntimeEnvironment.getApplication().getString(pId);
	}

	/** The simple class names of the scenes started since launch, in order. */
	public static List<String> scenes() {
		report();
		return sScenes;
	}

	/** The texts of the toasts shown since launch, in order. */
	public static List<String> toasts() {
		report();
		return sToasts;
	}

	/** The intents started since launch that no activity of the app answers, in order. */
	public static List<Intent> intents() {
		report();
		return sIntents;
	}

	/**
	 * As Android does, an activity of the app that was started is created and resumed on top of
	 * MainActivity, which resumes when it finishes; an intent that no activity of the app answers
	 * is printed and goes no further. Then prints what is new.
	 */
	private static void report() {
		if (sOnTop != null && sOnTop.get().isFinishing()) {
			sOnTop.pause().stop().destroy();
			sOnTop = null;
			sMain.resume();
		}
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityInfo info = intent == null ? null : intent.resolveActivityInfo(sActivity.getPackageManager(), 0);
		if (info != null && info.packageName.equals(sActivity.getPackageName())) {
			sMain.pause();
			sOnTop = Robolectric.buildActivity(ReflectionHelpers.loadClass(Play.class.getClassLoader(), info.name)
					.asSubclass(Activity.class), intent).setup();
			System.out.println("activity: " + sOnTop.get().getClass().getSimpleName());
		} else if (intent != null) {
			sIntents.add(intent);
			System.out.println("intent: " + intent.getAction() + " " + intent.getType() + " " + intent.getData());
		}
		print();
	}

	/** Prints and records a scene not seen before on top and the toasts shown since the last call. */
	private static void print() {
		Scene scene = top();
		if (scene != null && sSeen.add(scene)) {
			sScenes.add(scene.getClass().getSimpleName());
			System.out.println("scene: " + scene.getClass().getSimpleName());
		}
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		while (sToastBase + sToasts.size() < shown.size()) {
			Toast toast = shown.get(sToastBase + sToasts.size());
			String text = ReflectionHelpers.getField(shadowOf(toast), "text");
			sToasts.add(text);
			System.out.println("toast: " + text);
		}
	}
}
