package evmevan.join.group;

/**
 * Click callback shared by the adapters: each reports the row position and the item shown there.
 */
public interface OnMyCommonItem {

    /**
     * In the category adapter, 1 reports a row tap and 2 the delete button.
     */
    void OnMyClick1(int pos, Object object);

    void OnMyClick2(int pos, Object object);
}
