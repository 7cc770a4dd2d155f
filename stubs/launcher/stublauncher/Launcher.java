/*
 * The launcher (stand-in for the phone and its user; Robolectric is the app's host here): starts
 * the replacement server, points the app at it, boots the app from its manifest (MyApp, then the
 * launcher activity) and runs the steps of a script file, one a line, printing what happens.
 *
 *   mvn -q test-compile exec:exec -Dscript=script.txt
 *
 * Steps: grant | deny | wait N | click ID | type ID TEXT | item ID N | child ID N CHILDID | back |
 * show | shot FILE.png | teacher ACTION [JSON] | notify JSON | ime ID | overlay | scan TEXT | sms PHONE ID |
 * photo FILE | scroll ID | swipe ID N | restart | notifications off | # comment
 * (leading "overlay" and "notifications off" lines are settings made before the app starts)
 */
package stublauncher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubserver.CampusRunner;

@RunWith(CampusRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("launcher.script", args[0]);
        Result r = new JUnitCore().run(Request.method(Launcher.class, "run"));
        for (Failure f : r.getFailures()) {
            System.out.println("FAILED: " + f.getMessage());
            System.out.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String script = System.getProperty("launcher.script");
        List<String> lines = Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
        Phone phone = new Phone();
        // Leading "overlay" and "notifications off" steps are system settings made before the app starts.
        while (!lines.isEmpty() && (lines.get(0).trim().equals("overlay") || lines.get(0).trim().equals("notifications off"))) {
            System.out.println("> " + lines.get(0).trim());
            step(phone, lines.get(0).trim());
            lines = lines.subList(1, lines.size());
        }
        phone.boot();
        System.out.println("> started: " + phone.top().getClass().getSimpleName());
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                step(phone, line);
            } catch (Exception e) {
                System.out.println("  error: " + e);
            }
        }
    }

    static void step(Phone phone, String line) throws Exception {
        String[] p = line.split("\\s+", 3);
        String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1).trim();
        switch (p[0]) {
            case "grant":
                phone.grant();
                break;
            case "deny":
                phone.deny();
                break;
            case "wait":
                phone.waitSeconds(Double.parseDouble(p[1]));
                break;
            case "click":
                phone.click(p[1]);
                break;
            case "type":
                phone.type(p[1], p.length > 2 ? p[2] : "");
                break;
            case "item":
                phone.item(p[1], Integer.parseInt(p[2]));
                break;
            case "child": {
                String[] c = line.split("\\s+");
                phone.child(c[1], Integer.parseInt(c[2]), c[3]);
                break;
            }
            case "back":
                phone.back();
                break;
            case "show":
                System.out.print(phone.show());
                break;
            case "shot":
                phone.shot(new File(p[1]));
                System.out.println("  saved " + p[1]);
                break;
            case "teacher": {
                JsonObject args = p.length > 2 ? JsonParser.parseString(p[2]).getAsJsonObject() : new JsonObject();
                System.out.println("  " + CampusRunner.server().teacher(p[1], args));
                phone.settle();
                break;
            }
            case "notify":
                phone.openNotification(rest);
                break;
            case "overlay":
                Phone.allowOverlay();
                break;
            case "ime":
                phone.ime(p[1]);
                break;
            case "scan":
                phone.scan(rest);
                break;
            case "notifications":
                if (!rest.equals("off")) throw new IllegalArgumentException("the step is \"notifications off\"");
                Phone.notificationsOff();
                break;
            case "photo":
                phone.photo(new File(rest));
                break;
            case "scroll":
                phone.scroll(p[1]);
                break;
            case "swipe":
                phone.swipe(p[1], Integer.parseInt(p[2]));
                break;
            case "restart":
                phone.restart();
                System.out.println("  started: " + phone.top().getClass().getSimpleName());
                break;
            case "sms":
                phone.type(p[2], CampusRunner.server().lastCode(p[1]));
                break;
            default:
                System.out.println("  unknown step: " + rest);
        }
    }
}
