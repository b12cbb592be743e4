import java.io.File;
import java.util.Map;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.testfixtures.ProjectBuilder;

/**
 * Stand-in for Gradle's command line, which is not served here: evaluates the build.gradle of the
 * folder given first through ProjectBuilder and runs the actions of the tasks named after it.
 */
public class Launcher {

    /**
     * Runs the build without Gradle's launcher; any RuntimeException becomes exit status 1,
     * including a missing folder argument or an unknown task name.
     */
    public static void main(String[] args) {
        int status = 0;
        try {
            Project project = ProjectBuilder.builder().withProjectDir(new File(args[0])).build();
            project.apply(Map.of("from", "build.gradle"));
            for (int i = 1; i < args.length; i++) {
                Task task = project.getTasks().getByName(args[i]);
                // Only this task's own actions run. Tasks it depends on are not run first.
                task.getActions().forEach(action -> action.execute(task));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 1;
        }
        // ProjectBuilder's threads keep the JVM alive
        System.exit(status);
    }
}
