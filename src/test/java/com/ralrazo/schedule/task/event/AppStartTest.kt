package com.ralrazo.schedule.task.event

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import com.ralrazo.schedule.task.event.activity.Aggrement
import com.ralrazo.schedule.task.event.activity.Splash
import com.ralrazo.schedule.task.event.testing.FreshAppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: App.onCreate, then the launcher's enabled alias (SplashAlias31 -> Splash), as a
 * launcher would. The first-run screen it opens is drawn to target/screens/start.png.
 * Run alone with: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun launcherOpensTheFirstRunScreen() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FreshAppState.install(app) // a new install: no flags from tests run before in this JVM
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals("${app.packageName}.activity.SplashAlias31", launch.component!!.className)

        val splash = Robolectric.buildActivity(Splash::class.java, launch).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(Aggrement::class.java.name, next.component!!.className)

        val shown = Robolectric.buildActivity(Aggrement::class.java, next).setup().visible().get()
        assertTrue(screenshot(shown, "start").length() > 0)
    }

    private fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
