package rennetec.spaceengine;

import java.util.ArrayList;
import java.util.List;

/** Test helper: reads the current scene. */
public class SceneInspector {

	/** the living objects of the current scene */
	public static List<SpaceObject> objects() {
		var list = Ether.instance.spaceObjects;
		synchronized (list) {
			var result = new ArrayList<SpaceObject>();
			for (var o : list) {
				if (!o.dead) {
					result.add(o);
				}
			}
			return result;
		}
	}

	public static long count(Class<? extends SpaceObject> type) {
		return objects().stream().filter(type::isInstance).count();
	}

	/** the texts of the living text effects */
	public static List<String> texts() {
		var result = new ArrayList<String>();
		for (var o : objects()) {
			if (o instanceof TextEffect) {
				result.add(((TextEffect) o).text);
			}
		}
		return result;
	}

	public static float sizePush(Starfield2D starfield) {
		return starfield.sizePush;
	}

	public static int stars(Starfield2D starfield) {
		return starfield.stars.size();
	}
}
