/*
 * Abstract Swing panel that binds one configuration value, read and written through the subclass's
 * getValue and setValue, to an editor picked from the value type. Boolean-like types get a check
 * option or tag field, given options get a combo box, other types get a password or text field,
 * Color or an explicit ValueKind gets a labeled change-button editor, and arrays get an editorless
 * vertical box. refreshEditor pushes the model value into the editor. commitValue reads it back,
 * parsing and validating numbers, and writes it only when it changed. addChangeListener hooks the
 * listener that fits the editor, and all three do nothing while the editor is null.
 */
package feature.configure.panels.generic;

import feature.configure.ConfigValidationException;
import feature.configure.data_holders.layout.CompositeEditor;
import feature.configure.data_holders.layout.ValueKind;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.ConfigurablePanel;

import ji18n.Language;

import veldaren.MouseEventHelper;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.common.tag.TagField;
import trader.common.tag.TagLabel;
import trader.common.tag.TagOption;

/**
 * Constructors run init before buildLayout because the layout depends on the resolved value type
 * and options; with no type given, init calls the abstract getValue before the subclass
 * constructor body runs, so a subclass's getValue must work before its own fields are assigned.
 */
public abstract class FieldPanel extends BasePanel implements ConfigurablePanel {

    // 该Panel在哪些系统模式显示
    private final ApplicationMode mode;
    // 显示在编辑框或者JCheckBox的标题
    private String label;
    // Label ActionTag
    private final ActionTag labelTag;
    // 值类型
    private Class valueType;
    // 字段标签, 是一个包括了Label以及ActionTag显示的组件
    private final JComponent tagComponent;
    // 编辑器, 显示输入的编辑选择
    private JComponent editor;
    // 属性可以选择的选项
    private Object[] options = null;

    @Override
    public String getName() {
        // Gives the translated label, or an empty string when the label is null or empty.
        return StringUtils.isNotEmpty(label) ? Language.translate(label) : "";
    }

    public JComponent getEditor(){
        return editor;
    }

    public ApplicationMode requiredMode(){
        return mode;
    }

    /**
     * 是否设置为显示密码的编辑器 (Password JPasswordField)
     */
    protected boolean isPassword(){
        // Only consulted when no options are set; returning true yields a JPasswordField instead
        // of a JTextField.
        return false;
    }

    protected ActionTag defaultTag(){
        // A value other than NONE here, or non-null default text, turns a boolean field from a
        // plain TagOption into a TagField with hint text.
        return ActionTags.NONE;
    }
    
    protected String getDefaultText(){
    	// When non-null, this text is shown on a boolean TagField and takes precedence over
    	// defaultTag's text.
    	return null;
    }

    /**
     * 返回当前的值
     */
    protected abstract Object getValue();

    /**
     * 修改值.
     */
    protected abstract void setValue(Object newValue);

    /**
     * 添加Label与编辑框之后的扩展组件
     */
    protected void addExtras(){

    }

    /**
     * The editor fills the panel through BorderLayout and starts with empty display text until
     * refreshEditor sets a color.
     */
    private void buildLabeledEditor(ValueKind valueKind) {
        setLayout(new BorderLayout());
        CompositeEditor labelEd = new LabeledEditor(Language.translate(label), Color.WHITE, Color.WHITE, true, false, valueKind, null);
        labelEd.getChangeButton().setText(Language.translate("Change_dot"));
        // Clearing the preferred size lets the button size itself to the translated text.
        labelEd.getChangeButton().setPreferredSize(null);
        SwingUiUtils.applyButtonStyle(labelEd.getChangeButton());
        labelEd.setDisplayText("");
        this.editor = labelEd;
        add(editor);
    }

    /**
     * 编辑框旁边没有TAG提示
     */
    public FieldPanel(String label, ApplicationMode mode){
        this(label, (Class)null, null, mode);
    }

    /**
     * This path skips buildLayout, so no label tag, tag link, extras or glue are added.
     */
    public FieldPanel(String label, ValueKind valueKind, ApplicationMode mode){
        this.mode = mode;
        init(label, null, null);
        buildLabeledEditor(valueKind);
        this.tagComponent = null;
        this.labelTag = null;
    }

    public FieldPanel(String label, Class valueType, Object[] options, ApplicationMode mode){
        this(label, valueType, options, null, mode);
    }

    /**
     * 不存在备注ActionTag
     */
    public FieldPanel(String label, ActionTag actionTag, ApplicationMode mode){
        this(label, null, null, actionTag, mode);
    }

    public FieldPanel(String label, ActionTag labelTag, ActionTag actionTag, ApplicationMode mode){
        this(label, null, null, labelTag, actionTag, mode);
    }

    /**
     * 显示为JComboBox, options为选项, 字段旁边只有一个TAG链接
     */
    public FieldPanel(String label, Class valueType, Object[] options, ActionTag actionTag, ApplicationMode mode){
        this(label, valueType, options, ActionTags.NONE, actionTag, mode);
    }

    public FieldPanel(String label, Class valueType, Object[] options, ActionTag labelTag, ActionTag actionTag, ApplicationMode mode){
        this.mode = mode;
        this.labelTag = labelTag;
        // The link exists only when an action tag is given; FieldPanel(label, mode), for example,
        // ends with no link and labelTag NONE.
        this.tagComponent = actionTag!=null ? MouseEventHelper.create(actionTag.getText()) : null;
        init(label, valueType, options);
        buildLayout(this.valueType);
    }

    /**
     * 根据当前值自动判断出值类型, 并选择用编辑方式
     */
    public FieldPanel(String label, Object[] options, ApplicationMode mode){
        this(label, null, options, mode);
    }

    protected void init(String label, Class valueType, Object[] options) {
        this.label = label;
        this.options = options;
        // With no explicit type the current value's class is used, e.g. a current value of 5 gives
        // Integer and a text field parsed as Integer; a null current value leaves the type null.
        this.valueType = valueType!=null ? valueType : resolveValueType();
    }

    final Class resolveValueType() {
        Object value = getValue();
        if(value==null) {
            return null;
        }
        return value.getClass();
    }

    private void buildLayout(Class valueType){
        // The editor stays null for arrays, making commitValue, refreshEditor and
        // addChangeListener no-ops for them.
        editor=null;

        // Arrays return before the label, tags, extras and glue are added.
        if(valueType.isArray()){
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            return;
        }

        // Color also returns early, so the label tag and tag link are not shown for color fields.
        if(valueType==Color.class){
            buildLabeledEditor(ValueKind.COLOR);
            return;
        }
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // This matches Boolean and also its supertypes such as Object, so an Object-typed value
        // gets a boolean editor.
        if(valueType.isAssignableFrom(Boolean.class)){
            // JCheckBox: label自带
            this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            if(defaultTag()==ActionTags.NONE && getDefaultText()==null){
                editor = new TagOption(label);
                this.add(editor);
            }else{
                // 带有提示文字的标签字段
                String tagText = getDefaultText()!=null ? getDefaultText() : defaultTag().getText();
                // Only the input component becomes the editor, while the whole TagField with label
                // and hint is added to the panel.
                TagField tagField = new TagField(new ActionTag(label), tagText, false);
                editor = tagField.getInputComponent();
                this.add(tagField);
            }
        }else{
            //判断编辑器显示方式
            this.add(new TagLabel(label));
            this.add(SwingUiUtils.createGap());
            if(options!=null){
                editor = new JComboBox<>(options);
            }else if(isPassword()){
                editor = new JPasswordField(10);
            }else{
                editor = new JTextField(10);
            }
            // Pinning the maximum to the preferred size keeps BoxLayout from stretching the field
            // or combo box across the row.
            editor.setMaximumSize(editor.getPreferredSize());
            this.add(editor);
            // The panel keeps its preferred height but may grow without limit horizontally.
            Dimension selfSize = getPreferredSize();
            selfSize.width = Integer.MAX_VALUE; // 在X轴上可以尽量拉长
            setMaximumSize(selfSize);
        }
        if(labelTag!=null && ActionTags.NONE != labelTag){
            this.add(Box.createHorizontalStrut(3));
            // The label tag is shown lowercased after a 3-pixel gap.
            this.add(new JLabel(labelTag.getText().toLowerCase()));
        }
        if(tagComponent!=null) {
            this.add(SwingUiUtils.createGap());
            this.add(tagComponent);
        }
        addExtras();
        // The trailing glue takes up extra width so the components stay packed to the left.
        this.add(Box.createHorizontalGlue());
    }

    /**
     * 注册该Panel值修改事件
     */
    public void addChangeListener(final ValueListener changeListener){
        if(editor==null){
            return;
        }
        // A JPasswordField is a JTextField and gets the document listener; editor types outside
        // these four get no listener.
        if(editor instanceof JCheckBox){
            ((JCheckBox) editor).addActionListener(new CheckBoxListener(this, changeListener));
        }else if(editor instanceof JTextField){
            ((JTextField)editor).getDocument().addDocumentListener(new TextFieldListener(this, changeListener));
        }else if(editor instanceof JComboBox){
            ((JComboBox)editor).addActionListener(new ComboBoxListener(this, changeListener));
        }else if(editor instanceof CompositeEditor){
            ((CompositeEditor) editor).addValueListener(changeListener);
        }
    }

    /**
     * 更新编辑窗口的值
     */
    private void setEditorValue(Object value){
        if(editor==null){
            return;
        }
        // Null unchecks the box; a non-null value must be a Boolean.
        if(editor instanceof JCheckBox){
            ((JCheckBox) editor).setSelected(value==null ? false : ((Boolean)value)==true);
        }else if(editor instanceof JTextField){
            // Integer.MAX_VALUE is shown as an empty field rather than its digits.
            if(value instanceof Integer && ((Integer) value)==Integer.MAX_VALUE){
                value = null;
            }
            ((JTextField)editor).setText(value==null ? "" : value.toString());
        }else if(editor instanceof JComboBox){
            ((JComboBox)editor).setSelectedItem(value);
        }else if(editor instanceof CompositeEditor){
            ((CompositeEditor) editor).setColor((Color) value);
        }
    }

    /**
     * 当字段为空时, 值域为数字类型时, 是否以为NULL作为其值?
     */
    protected boolean isNullIfEmpty(){
        return false;
    }

    /**
     * 是否允许负数. 为false时, 负数视为格式错误
     */
    protected boolean isStrictNumber(){
        return true;
    }

    /**
     * 获取编辑窗口的值
     */
    protected Object getEditorValue() throws ConfigValidationException {
        if(editor==null){
            return null;
        }
        if(editor instanceof JCheckBox){
            boolean ret = ((JCheckBox) editor).isSelected();
            return new Boolean(ret);
        }else if(editor instanceof JTextField){
            // Numbers are built by calling the type's String constructor reflectively: Integer
            // with "42" gives 42, while "4x" fails inside the constructor and lands in the generic
            // catch below.
            if(Number.class.isAssignableFrom(valueType)){
                String fVal = ((JTextField)editor).getText();
                Number obj;
                try{
                    obj = (Number)valueType.getConstructor(String.class).newInstance(fVal);
                    // With the default strict setting -3 is returned as is; when isStrictNumber
                    // returns false, -3 fails the doubleValue check and is rejected.
                    if(isStrictNumber()){
                        return obj;
                    }
                    if(obj.doubleValue()<0){
                        throw new ConfigValidationException(getValidationSource(), this, "Invalid field format");
                    }
                    return obj;
                }catch(ConfigValidationException cve){
                    throw cve;
                }catch(Exception e){
                    // Empty text for a numeric type becomes null only when isNullIfEmpty is
                    // overridden to return true; otherwise it is a format error like any other
                    // parse failure.
                    if(StringUtils.isEmpty(fVal) && isNullIfEmpty()){
                        return null;
                    }
                    throw new ConfigValidationException(getValidationSource(), this, "Invalid field format");
                }
            }
            // Non-numeric types get the raw text, an empty field giving an empty string.
            return ((JTextField)editor).getText();
        }else if(editor instanceof JComboBox){
            return ((JComboBox)editor).getSelectedItem();
        }else if(editor instanceof CompositeEditor){
            return ((CompositeEditor) editor).getColor();
        }
        return null;
    }

    @Override
    public void commitValue(boolean quiet) throws ConfigValidationException {
        if(editor==null){
            return;
        }
        // The editor value is read and parsed twice, once to compare and once to write; a
        // validation error from either aborts before setValue, and an equal value causes no write.
        if(StringUtils.areEqual(getValue(), getEditorValue())){
            return;
        }
        setValue(getEditorValue());
    }

    @Override
    public void refreshEditor() {
        if(editor==null){
            return;
        }
        // A null model value clears text fields and unchecks check boxes.
        setEditorValue(getValue());
    }

    @Override
    public void onShown() {

    }

    @Override
    public void requestFocus() {
        editor.requestFocus();
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onClosed() {

    }

	@Override
	public boolean acceptsUi() {
		// Visibility is decided by the application-wide UI filter held in AppContext.
		return AppContext.getInstance().getUiFilter().acceptsUI(this);
	}
}
