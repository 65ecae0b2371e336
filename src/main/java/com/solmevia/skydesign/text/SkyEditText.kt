package com.solmevia.skydesign.text

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.styles.StyleableIds
import callback.EditIconCallback
import callback.InputCallback
import callback.UnderlineTipCallback
import com.solmevia.clock.R
import theme.ThemeAttributes

class SkyEditText @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    private val container: ViewGroup? = inflate(context, R.layout.sky_edittext_root, this) as? ViewGroup
    @JvmField
    var config: SkyEditConfig? = null

    /**
     * Passed as the default to getResourceId. 0 is never a valid resource id.
     */
    companion object{
        const val DEFAULT_VALUE = 0
    }


    private var editStyle: SkyEditStyle = SkyEditStyle.COMMON

    @JvmField
    var plainText: Boolean = true
    private var autoKeyboardShown = false
    private var inputCallback: InputCallback? = null

    @JvmField
    var editText: EditText? = null
    private var leftUnderlineTip: TextView? = null
    private var rightUnderlineTip: TextView? = null
    private var leftIcon: ImageView? = null
    private var rightIcon: ImageView? = null
    private var clearButton: ImageView? = null
    private var rightArrow: ImageView? = null
    private var textRightIcon: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: View? = null
    private var underlineView: View? = null
    private var bottomContainer: View? = null

    /**
     * Lazy, so the theme attribute is resolved only when a default color is first needed.
     */
    private val defaultUnderLineColor by lazy {
        val colorAttrId = ThemeAttributes.resolveResourceId(
            context, R.attr.skyColorIndicatorWeak, R.color.sky_control_color_dn_alpha3
        )
        ContextCompat.getColor(context, colorAttrId)
    }

    fun setHintTextColor(color: Int){
        editText?.setHintTextColor(color)
    }

    fun setLeftIcon(icon: Int){
        leftIcon?.setBackgroundResource(icon)
    }

    fun setLeftUnderlineTipVisibility(visible: Boolean){
        leftUnderlineTip?.visibility = if(visible) VISIBLE else GONE
    }

    fun setRightIcon(icon: Int){
        // In cipher style the right icon is the password visibility switch
        if (config!!.isCipherStyle == true) return
        rightIcon?.setBackgroundResource(icon)
    }

    fun setRightUnderlineTipVisibility(visible: Boolean){
        rightUnderlineTip?.visibility = if(visible) VISIBLE else GONE
    }

    fun setTextColor(color: Int){
        editText?.setTextColor(color)
    }

    fun setHintTextColor(colors: ColorStateList){
        editText?.setHintTextColor(colors)
    }

    fun setLeftIcon(icon: Drawable){
        leftIcon?.background = icon
    }

    fun setLeftUnderlineTipVisibility(visibility: Int){
        leftUnderlineTip?.visibility = visibility
    }

    fun setRightUnderlineTipVisibility(visibility: Int){
        rightUnderlineTip?.visibility = visibility
    }

    fun setTextColor(colors: ColorStateList?){
        editText?.setTextColor(colors)
    }

    fun setRightIcon(icon: Drawable){
        if (config!!.isCipherStyle == true) return
        rightIcon?.background = icon
    }

    init {
        if (config == null) config = SkyEditConfig()
        if (attributeSet != null) {
            val obtainStyledAttributes =
                context.obtainStyledAttributes(attributeSet, StyleableIds.attrIds13)
            // Style codes 1 and 2 map to CARD and CAPSULE. Any other value falls back to COMMON.
            editStyle =
                when (obtainStyledAttributes.getInt(
                    5, SkyEditStyle.COMMON.ordinal
                )) {
                    1 -> SkyEditStyle.CARD
                    2 -> SkyEditStyle.CAPSULE
                    else -> SkyEditStyle.COMMON
                }
            // Missing attribute falls back to the theme's weak indicator color.
            config!!.underlineColor = obtainStyledAttributes.getColor(
                18, getDefaultUnderLineColor()
            )
            config!!.isCipherStyle =
                obtainStyledAttributes.getBoolean(10, false)
            config!!.showResetButton =
                obtainStyledAttributes.getBoolean(14, true)
            config!!.hintStr = obtainStyledAttributes.getString(6)
                ?: ""
            config!!.titleStr = obtainStyledAttributes.getString(8)
                ?: ""
            config!!.autoShowKeyboard =
                obtainStyledAttributes.getBoolean(1, false)
            config!!.leftIcon = obtainStyledAttributes.getResourceId(
                2, DEFAULT_VALUE
            )
            config!!.showLeftIcon = obtainStyledAttributes.getBoolean(13, false)
            config!!.rightIcon = obtainStyledAttributes.getResourceId(
                4, DEFAULT_VALUE
            )
            config!!.showRightIcon = obtainStyledAttributes.getBoolean(16, false)
            config!!.rightArrow = obtainStyledAttributes.getResourceId(
                3, DEFAULT_VALUE
            )
            config!!.showRightArrow =
                obtainStyledAttributes.getBoolean(15, false)
            config!!.textRightIcon = obtainStyledAttributes.getResourceId(
                7, DEFAULT_VALUE
            )
            config!!.showTextRightIcon = obtainStyledAttributes.getBoolean(17, false)
            config!!.autoSelectAll = obtainStyledAttributes.getBoolean(0, false)
            // Values 0 to 3 map by ordinal, and any other value becomes MARQUEE.
            config!!.ellipsize =
                when (obtainStyledAttributes.getInt(9, SkyEllipsize.NONE.ordinal)) {
                    SkyEllipsize.NONE.ordinal -> SkyEllipsize.NONE
                    SkyEllipsize.START.ordinal -> SkyEllipsize.START
                    SkyEllipsize.MIDDLE.ordinal -> SkyEllipsize.MIDDLE
                    SkyEllipsize.END.ordinal -> SkyEllipsize.END
                    else -> SkyEllipsize.MARQUEE
                }
            // -1 means unset. Only values of 0 or more are applied later, so the layout's own
            // visibility is kept otherwise.
            config!!.leftUnderlineTipVisibility =
                obtainStyledAttributes.getInt(11, -1)
            config!!.rightUnderlineTipVisibility =
                obtainStyledAttributes.getInt(12, -1)

            // plainText is true only when cipherStyle is exactly false.
            config!!.isCipherStyle.apply {
                plainText = this == false
            }
            obtainStyledAttributes.recycle()
        }
        // Views are built from config whether or not XML attributes were given.
        setSkyEditConfig(config!!)

    }

    @JvmName("resolveDefaultUnderLineColor")
    private fun getDefaultUnderLineColor(): Int {
        return defaultUnderLineColor
    }

    /**
     * The clear button shows only when the text is non-empty, the field is focused, and
     * showResetButton is not false. A null showResetButton allows it.
     */
    fun updateClearButton() {
        var shouldShowClear = editText?.text?.isNotEmpty() ?: false
        if (shouldShowClear) {
            config!!.showResetButton?.apply {
                if (!this) shouldShowClear = false
            }
        }
        editText?.apply {
            if (!isFocused) shouldShowClear = false
        }
        clearButton?.visibility = if (shouldShowClear) {
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    /**
     * If rightIcon is null, nothing here runs, including the transformation change. When the view
     * exists, the transformation is applied even outside cipher style.
     */
    fun updateCipherIcon(){
        rightIcon?.apply {
            if (config!!.isCipherStyle == true){
                visibility = View.VISIBLE
                setBackgroundResource(
                    if (plainText) R.drawable.sky_base_icon_eye_on
                    else R.drawable.sky_base_icon_eye_off
                )
            }else{
                visibility = View.GONE
            }
            editText?.transformationMethod = if (plainText) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
        }
    }

    fun getEditText(): EditText?{
        return editText
    }

    fun getHint(): CharSequence?{
        return editText?.hint
    }


    fun getLeftUnderlineTip(): TextView? {
        return leftUnderlineTip
    }

    fun getRightUnderlineTip(): TextView? {
        return rightUnderlineTip
    }

    fun getText(): Editable? {
        return editText?.text
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // autoKeyboardShown limits this to the first window focus gain. Posting defers focus and
        // the keyboard request until after the current focus dispatch.
        if (hasWindowFocus && config!!.autoShowKeyboard == true && !autoKeyboardShown) {
            editText?.apply {
                this.postDelayed({
                    // Bring up the soft keyboard for the input field once
                    autoKeyboardShown = true
                    requestFocus()
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }, 0L)
            }
        }
    }

    fun setBottomContainerVisible(visible: Boolean){
        bottomContainer?.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Enabling forces hidden text, while disabling leaves plainText unchanged. Neither case
     * refreshes the icon. setSkyEditConfig calls updateCipherIcon after rebinding views.
     */
    fun setCipherStyle(cipherStyle: Boolean) {
        config!!.isCipherStyle = cipherStyle
        if(cipherStyle){
            plainText = false
        }
    }

    fun setEditIconCallback(editIconCallback: EditIconCallback?){

    }

    fun setHint(id: Int){
        editText?.setHint(id)
    }

    fun getInputCallback(): InputCallback? = inputCallback

    fun setInputCallback(inputCallback: InputCallback?) {
        this.inputCallback = inputCallback
    }

    fun setInputType(type: Int){
        editText?.inputType = type
    }

    /**
     * Unlike setCipherStyle, this refreshes the icon and transformation right away.
     */
    fun setIsPlainText(plain: Boolean){
        plainText = plain
        updateCipherIcon()
    }

    fun setLeftIconVisibility(visible: Boolean){
        leftIcon?.visibility = if(visible) VISIBLE else GONE
    }

    fun setLeftUnderlineTip(text: CharSequence?){
        leftUnderlineTip?.text = text
    }

    /**
     * color is a color resource id, not a color value.
     */
    fun setLeftUnderlineTipColor(color: Int?){
        leftUnderlineTip?.setTextColor(resources.getColor(color ?: 0))
    }

    fun setLines(lines: Int){
        editText?.setLines(lines)
    }

    fun setMaxLines(maxLines: Int){
        editText?.setMaxLines(maxLines)
    }

    fun setMinLines(minLines: Int){
        editText?.setMinLines(minLines)
    }

    fun setRightArrowIcon(icon: Int){
        rightArrow?.setBackgroundResource(icon)
    }

    fun setRightArrowVisibility(visible: Boolean){
        rightArrow?.visibility = if(visible) VISIBLE else GONE
    }

    fun setRightIconVisibility(visible: Boolean){
        rightIcon?.visibility = if(visible) VISIBLE else GONE
    }

    fun setRightUnderlineTip(text: CharSequence?){
        rightUnderlineTip?.text = text
    }

    fun setRightUnderlineTipColor(color: Int?){
        rightUnderlineTip?.setTextColor(resources.getColor(color ?: 0))
    }

    fun setSelection(index: Int){
        editText?.setSelection(index)
    }

    fun setSkyEditConfig(skyEditConfig: SkyEditConfig){
        if (config == null) {
            config = SkyEditConfig()
        }
        config!!.copyData(skyEditConfig)
        // A null editStyle keeps the style read from attributes.
        config!!.editStyle?.apply {
            editStyle = this
        }
        config!!.isCipherStyle?.apply {
            setCipherStyle(this)
        }
        config!!.showResetButton?.apply {
            config!!.showResetButton = this
        }
        // Clear the previous style layout so repeated calls replace the views instead of stacking
        // them.
        container?.removeAllViews()
        when(editStyle){
            SkyEditStyle.COMMON ->{
                container?.addView(inflate(context, R.layout.sky_edittext_style_common, null))
            }
            SkyEditStyle.CARD ->{
                container?.addView(inflate(context, R.layout.sky_edittext_style_card, null))
            }
            SkyEditStyle.CAPSULE ->{
                container?.addView(inflate(context, R.layout.sky_edittext_style_capsule, null))
            }
            else -> {}
        }
        // The views were just re-inflated, so every reference is fetched again. An id missing from
        // the chosen style layout leaves its field null, and every setter tolerates that.
        editText = findViewById<EditText>(R.id.etContent)
        leftUnderlineTip = findViewById<TextView>(R.id.tvTip)
        rightUnderlineTip = findViewById<TextView>(R.id.tvRightTip)
        rightIcon = findViewById<ImageView>(R.id.btnEyeSwitch)
        clearButton = findViewById<ImageView>(R.id.btnClear)
        underlineView = findViewById<View>(R.id.underline)
        leftIcon = findViewById<ImageView>(R.id.ivLeftIcon)
        rightArrow = findViewById<ImageView>(R.id.btnArrow)
        textRightIcon = findViewById<ImageView>(R.id.btnTextRight)
        titleView = findViewById<TextView>(R.id.tvTitle)
        contentView = findViewById<View>(R.id.content)
        bottomContainer = findViewById<View>(R.id.ll_bottom_container)

        // An explicit color wins over a color resource. Reading attributes always sets
        // underlineColor, so the resource path is reached only through a config built in code.
        if (config!!.underlineColor == null){
            setUnderlineColorRes(config!!.underlineColorRes)
        }else{
            setUnderlineColor(config!!.underlineColor)
        }
        // Each view gets its own action code so a single listener type can tell the clicks apart.
        clearButton?.setOnClickListener(SkyEditActionListener(this, 0))
        rightIcon?.setOnClickListener(SkyEditActionListener(this, 1))
        textRightIcon?.setOnClickListener(SkyEditActionListener(this, 2))
        rightArrow?.setOnClickListener(SkyEditActionListener(this, 3))
        leftUnderlineTip?.setOnClickListener(SkyEditActionListener(this, 4))
        rightUnderlineTip?.setOnClickListener(SkyEditActionListener(this, 5))

        editText?.apply {
            setText(config!!.content)
            setHint(config!!.hintStr)
            config!!.inputType?.apply {
                inputType = this
            }
            // START, MIDDLE, END and MARQUEE match TruncateAt names. NONE leaves the layout's
            // ellipsize unchanged.
            var ellipsizeTv: TextUtils.TruncateAt? = null
            when(config!!.ellipsize){
                SkyEllipsize.START -> ellipsizeTv = TextUtils.TruncateAt.valueOf("START")
                SkyEllipsize.MIDDLE -> ellipsizeTv = TextUtils.TruncateAt.valueOf("MIDDLE")
                SkyEllipsize.END-> ellipsizeTv = TextUtils.TruncateAt.valueOf("END")
                SkyEllipsize.MARQUEE -> ellipsizeTv = TextUtils.TruncateAt.valueOf("MARQUEE")
                else -> {}
            }
            ellipsizeTv?.apply {
                ellipsize = this
            }

            // Runs after inputType is set, because setting an input type can replace the
            // transformation method and undo the cipher state.
            updateCipherIcon()
            // The watcher is added after setText above, so the initial config content never
            // reaches inputCallback. Each call to setSkyEditConfig adds a watcher to the newly
            // inflated field.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateClearButton()

                    // A null Editable reaches the callback as the string "null".
                    inputCallback?.onInput(s.toString())
                }
            })

            // The clear button also depends on focus, so it is recalculated here.
            setOnFocusChangeListener { _, hasFocus ->
                updateClearButton()

                inputCallback?.apply {
                    if (hasFocus){
                        onFocus()
                    }else{
                        onFocusLose()
                    }
                }
            }
        }
        titleView?.apply {
            text = config!!.titleStr
        }
        config!!.autoSelectAll?.apply {
            editText?.setSelectAllOnFocus(this)
        }
        config!!.showLeftIcon?.apply {
            setLeftIconVisibility(this)
        }
        config!!.leftIcon?.apply {
            // An absent attribute yields 0, and setBackgroundResource(0) removes any background.
            setLeftIcon(this)
        }
        // In cipher style the config's right icon settings are skipped, because that view is the
        // visibility switch.
        if (config!!.isCipherStyle != true){
            config!!.showRightIcon?.apply {
                setRightIconVisibility(this)
            }
            config!!.rightIcon?.apply {
                setRightIcon(this)
            }
        }
        config?.apply {
            showRightArrow?.apply {
                setRightArrowVisibility(this)
            }
        }
        config?.apply {
            rightArrow?.apply {
                setRightArrowIcon(this)
            }
        }
        config?.apply {
            showTextRightIcon?.apply {
                setTextRightIconVisibility(this)
            }
        }
        config?.apply {
            textRightIcon?.apply {
                setTextRightIcon(this)
            }
        }
        config?.apply {
            leftUnderlineTipVisibility?.apply {
                // Non-negative values go straight to View visibility, for example 0 is VISIBLE and
                // 8 is GONE.
                if (this >= 0) setLeftUnderlineTipVisibility(this)
            }
        }
        config?.apply {
            rightUnderlineTipVisibility?.apply {
                if (this >= 0) setRightUnderlineTipVisibility(this)
            }
        }
        config?.apply {
            // showRightIcon is checked here even in cipher style.
            if (!TextUtils.isEmpty(titleStr) || config?.showRightIcon == true) {
                contentView?.visibility = View.VISIBLE
            } else {
                contentView?.visibility = View.GONE
            }
            // This return leaves setSkyEditConfig, so the line after this block runs only when
            // config is null.
            return
        }
        contentView?.visibility = View.GONE
    }

    fun setText(text: CharSequence?){
        editText?.setText(text, TextView.BufferType.EDITABLE)
    }

    fun setTextRightIcon(icon: Int){
        textRightIcon?.setImageResource(icon)
    }

    fun setTextRightIconVisibility(visible: Boolean){
        textRightIcon?.visibility = if(visible) VISIBLE else GONE
    }

    fun setTextSize(size: Float){
        // size is in sp.
        editText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun setUnderlineColor(color: Int?){
        config!!.underlineColor = color
        // A null color becomes 0, which is fully transparent.
        underlineView?.setBackgroundColor(color ?: 0)
    }

    /**
     * underlineColorRes is a color resource id.
     */
    fun setUnderlineColorRes(underlineColorRes: Int?){
        config!!.underlineColorRes = underlineColorRes
        underlineView?.setBackgroundColor(resources.getColor(underlineColorRes ?: 0))
    }

    fun setUnderlineTipCallback(underlineTipCallback: UnderlineTipCallback?){

    }
}
