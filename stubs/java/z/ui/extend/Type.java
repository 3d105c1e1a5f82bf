// Stand-in for the app framework (z.ui.extend): one choice of a list.
package z.ui.extend;

public class Type {
	public long typeIdL;
	public String typeName;
	public boolean select;

	public void setTypeIdL(long id) {
		typeIdL = id;
	}

	public void setTypeName(String name) {
		typeName = name;
	}

	public void setSelect(boolean b) {
		select = b;
	}
}
