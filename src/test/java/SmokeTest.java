import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void app() {
    assertEquals("com.caldalia.diarynotes.MainApplication", RuntimeEnvironment.getApplication().getClass().getName());
    assertEquals("读书笔记", RuntimeEnvironment.getApplication().getString(com.caldalia.diarynotes.R.string.app_name));
  }
}
