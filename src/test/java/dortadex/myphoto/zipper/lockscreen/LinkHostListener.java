package dortadex.myphoto.zipper.lockscreen;

import java.io.File;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import linkhost.LinkHost;

/**
 * Starts the linkhost.example stand-in before the tests run (surefire's listener).
 */
public class LinkHostListener extends RunListener {

	@Override
	public void testRunStarted(Description description) throws Exception {
		LinkHost.start(new File("stubs/linkhost/files"), new File("target/linkhost.p12"), "linkhost".toCharArray());
	}
}
