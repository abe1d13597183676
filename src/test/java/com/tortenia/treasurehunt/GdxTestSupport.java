package com.tortenia.treasurehunt;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.tortenia.treasurehunt.screens.MainMenuScreen;
import com.tortenia.treasurehunt.utils.Assets;
import com.tortenia.treasurehunt.utils.PreferenceTracker;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the game without a window: real files, atlases and fonts from the assets, a mocked GL that
 * reports its shaders compiled, preferences in a fresh folder, and a mocked input that stands in
 * for the touch screen and the Back key. Frames are rendered by the test itself.
 */
public abstract class GdxTestSupport {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Application app;
	protected Input input;
	protected float delta = 1 / 60f;
	protected StartGame game;
	protected PreferenceTracker pref;

	@Before
	public void startGdx() throws Exception {
		// Natives load first, because SpriteBatch, textures and fonts still need libgdx's native
		// code even with a mocked GL.
		HeadlessNativesLoader.load();
		final FileHandle prefs = new FileHandle(folder.newFolder());
		app = mock(Application.class);
		final Map<String, Preferences> stored = new HashMap<String, Preferences>();
		// There is one Preferences per name, kept for the whole test, so PreferenceTracker and the
		// game read the same values. The files go to this test's own folder, so no test inherits
		// another's settings.
		when(app.getPreferences(anyString())).thenAnswer(
				i -> stored.computeIfAbsent(i.getArgument(0), name -> new HeadlessPreferences(prefs.child(name))));
		Gdx.app = app;
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(1024);
		when(graphics.getHeight()).thenReturn(682);
		// This is an answer, not a fixed value, so a test can change delta between frames.
		when(graphics.getDeltaTime()).thenAnswer(i -> delta);
		Gdx.graphics = graphics;
		GL20 gl = mock(GL20.class);
		// The handles must be nonzero, because ShaderProgram treats 0 as a failed create.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Only the compile-status query gets 1; any other query, such as the log length, gets 0.
		// ShaderProgram then sees a compiled shader with an empty log.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, i.getArgument(1, Integer.class) == GL20.GL_COMPILE_STATUS ? 1 : 0))
				.when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, i.getArgument(1, Integer.class) == GL20.GL_LINK_STATUS ? 1 : 0))
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		input = mock(Input.class);
		Gdx.input = input;
		// This static state outlives a test, so it is cleared to keep one test's resolver or ad
		// flag out of the next.
		Resolver.myActionResolver = null;
		MainMenuScreen.showAd = false;
		pref = new PreferenceTracker();
		game = new StartGame();
	}

	/** Loads every asset as CompanyScreen does, once, and gives the game its batch. */
	protected void loadAssets() {
		// Assets is one shared instance, so the load runs once per JVM. story.txt being loaded
		// marks a finished load.
		if (Assets.instance.assetManager == null || !Assets.instance.assetManager.isLoaded("data/story/story.txt")) {
			Assets.instance.init();
			Assets.instance.assetManager.finishLoading();
			Assets.instance.getLoadedAssests();
		}
		// Each batch is built on the current test's mocked GL.
		game.batch = new SpriteBatch();
	}

	/** Reads a field that a screen keeps to itself. */
	protected static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	protected void render(int frames) {
		for (int i = 0; i < frames; i++) {
			game.render();
		}
	}

	/** One frame with a touch at a point of the 1024x682 world (y up). */
	protected void touch(float x, float y) {
		when(input.justTouched()).thenReturn(true);
		when(input.getX()).thenReturn((int) x);
		// Input y runs down from the top. For example, world y 630 gives input y 52.
		when(input.getY()).thenReturn((int) (682 - y));
		game.render();
		// Reset, so the next frame is not another touch.
		when(input.justTouched()).thenReturn(false);
	}

	/** One frame with Back held, past the screens' shared debounce. */
	protected void back() {
		MainMenuScreen.time = 0;
		when(input.isKeyPressed(Keys.BACK)).thenReturn(true);
		game.render();
		// Released after one frame, so one back() is one press.
		when(input.isKeyPressed(Keys.BACK)).thenReturn(false);
	}
}
