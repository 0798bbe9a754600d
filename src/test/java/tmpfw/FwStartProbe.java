package tmpfw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(com.cyvelia.song.test.AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FwStartProbe {
	@Test
	public void run() throws Exception {
		new com.cyvelia.song.start.AppStart().run();
	}
}
