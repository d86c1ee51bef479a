// Stand-in for the native views of the third-party React Native libraries whose codegen delegates are kept in
// app/ui/delegates (SVG filters, maps, markdown text and input, screens and sheets, image, barcode camera,
// debugging overlay): those libraries can't be had here. The view keeps each prop its manager set, by name
// (a Dynamic is read as the value it holds), and each command it received with its arguments, in order.
package rnlibs;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Dynamic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropsView extends View {
  private final Map<String, Object> props = new HashMap<>();
  private final List<List<Object>> commands = new ArrayList<>();

  public PropsView(Context context) {
    super(context);
  }

  public void setProp(String name, @Nullable Object value) {
    props.put(name, value instanceof Dynamic ? read((Dynamic) value) : value);
  }

  @Nullable
  public Object getProp(String name) {
    return props.get(name);
  }

  public boolean hasProp(String name) {
    return props.containsKey(name);
  }

  public void addCommand(String name, Object... args) {
    List<Object> command = new ArrayList<>();
    command.add(name);
    command.addAll(Arrays.asList(args));
    commands.add(command);
  }

  /** Each command as its name followed by its arguments. */
  public List<List<Object>> getCommands() {
    return commands;
  }

  @Nullable
  private static Object read(Dynamic value) {
    switch (value.getType()) {
      case Boolean:
        return value.asBoolean();
      case Number:
        return value.asDouble();
      case String:
        return value.asString();
      case Map:
        return value.asMap();
      case Array:
        return value.asArray();
      default:
        return null;
    }
  }
}
