/*
 * A bottom sheet that asks for an id and password and passes them to onLoginClickListener once
 * neither is empty. onCreateDialog builds the rounded sheet, blocks closing by outside taps and
 * starts it expanded. When the sheet is shown, setupRatio sets its height to 95% of the screen. An
 * empty field shows a toast and stops without calling the listener, and the sheet stays open after
 * a successful submit as well.
 */
package net.sytador.common.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.sytador.common.R
import net.sytador.common.databinding.DeveloperModeAuthViewBinding
import net.sytador.common.video.util.ToastUtil

class DeveloperModeAuthView : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DeveloperModeAuthViewBinding

    var onLoginClickListener: OnLoginClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeveloperModeAuthViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeBtn.setOnClickListener {
            dialog?.dismiss()
        }

        binding.btnLogin.setOnClickListener {
            // The text is not trimmed, so input made only of spaces counts as non-empty.
            val id: String = binding.editId.text.toString()
            if (id.isEmpty()) {
                ToastUtil.showToastBottom("아이디를 입력 해주세요.")
                return@setOnClickListener
            }

            val pwd: String = binding.editPassword.text.toString()
            if (pwd.isEmpty()) {
                ToastUtil.showToastBottom("패스워드를 입력 해주세요.")
                return@setOnClickListener
            }

            // With no listener set, a valid submit does nothing.
            onLoginClickListener?.run {
                onLoginBtnClick(id, pwd)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.RoundCornerBottomSheetDialogTheme)
        // Outside taps do not close the sheet; the close button or a downward drag still can,
        // since isHideable is set.
        dialog.setCanceledOnTouchOutside(false)

        val bottomSheet: BottomSheetBehavior<FrameLayout> = dialog.behavior
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED

        bottomSheet.isHideable = true
        bottomSheet.isFitToContents = true

        // The height is applied on show, when the design_bottom_sheet view is already in the
        // dialog.
        dialog.setOnShowListener { di ->
            setupRatio(di as BottomSheetDialog)
        }

        return dialog
    }

    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        // The non-null cast throws if the sheet view is not found.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams

        layoutParams.height = getBottomSheetDialogDefaultHeight()
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getBottomSheetDialogDefaultHeight(): Int {
        // Multiplying before dividing keeps integer precision, so 2000 px gives 2000 * 95 / 100 =
        // 1900.
        return resources.displayMetrics.heightPixels * 95 / 100
    }

    interface OnLoginClickListener {
        fun onLoginBtnClick(id: String, password: String)
    }
}
