/*
 * Defines named int constants that all share the high 16 bits 0x7f02, numbered with no gaps from
 * 0x0000 upward, one value per field in declaration order. Like all compile-time constants, Java
 * copies their values into the classes that read them.
 */
package app.resource;

public final class MotionResources
{
	
	/**
	 * Holds no state; every field is static and read through the class name.
	 */
	public MotionResources()
	{

	}

	public static final int design_appbar_state_list_animator = 0x7f020000;

	public static final int design_fab_hide_motion_spec = 0x7f020001;
	
	public static final int design_fab_show_motion_spec = 0x7f020002;

	public static final int linear_indeterminate_line1_head_interpolator = 0x7f020003;

	public static final int linear_indeterminate_line1_tail_interpolator = 0x7f020004;

	public static final int linear_indeterminate_line2_head_interpolator = 0x7f020005;

	public static final int linear_indeterminate_line2_tail_interpolator = 0x7f020006;
	
	public static final int mtrl_btn_state_list_anim = 0x7f020007;

	public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020008;
	
	public static final int mtrl_card_state_list_anim = 0x7f020009;
	
	public static final int mtrl_chip_state_list_anim = 0x7f02000a;
	
	public static final int mtrl_extended_fab_change_size_motion_spec = 0x7f02000b;
	
	public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02000c;
	
	public static final int mtrl_extended_fab_show_motion_spec = 0x7f02000d;
	
	public static final int mtrl_extended_fab_state_list_animator = 0x7f02000e;
	
	public static final int mtrl_fab_hide_motion_spec = 0x7f02000f;
	
	public static final int mtrl_fab_show_motion_spec = 0x7f020010;
	
	public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020011;
	
	/**
	 * Highest value, 0x7f020012. Since the low half starts at 0 with no gaps, 0x12 = 18 makes this
	 * the 19th constant.
	 */
	public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020012;
}
