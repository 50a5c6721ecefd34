/*
 * Applies a fixed network of AND, OR, XOR and AND-NOT gates to the numbered wires held in a
 * BitsliceState and writes every result back into that same object. Each operation is bitwise, so
 * every bit position of the wires is evaluated on its own, and one call runs the whole network
 * once per bit lane in parallel. The only shared state is the BitsliceState given to the
 * constructor. Many wires are read before this method writes them, so their values must already be
 * in place. Wires such as t83 are read and then overwritten, so a second call on the same state
 * does not repeat the first result.
 */
package unnamed;

/**
 * Holds nothing but the reference to the state object, so every input and result of a call lives
 * in that object's fields and the byte arrays of the interface play no part.
 */
final class BitsliceRound2
        implements BlockTransform {

    /**
     * Shared by reference, so any other holder of the same BitsliceState sees the new wire values
     * once transform returns; being final, it stays the object given at construction.
     */
    final BitsliceState state;

    /**
     * Stores the given state without copying or checking it; a null state is accepted here and
     * only fails with a NullPointerException on the first wire access in transform.
     */
    BitsliceRound2(BitsliceState state) {
        this.state = state;
    }

    // Bitsliced gate network: updates the shared state wires in place; input and output are not touched.
    @Override
    public void transform(byte[] input, byte[] output) {
        // These three steps leave t83 equal to t140 ^ (t164 & ~(t81 ^ t83)); for example t81=1,
        // t83=0, t164=1, t140=0 gives 1, then 0 after the inverted AND, then 0 after the XOR.
        state.t83 = state.t81 ^ state.t83;
        state.t83 = state.t164 & ~state.t83;
        state.t83 = state.t140 ^ state.t83;
        // The fresh t83 is folded into t31, and the new t31 drives the gates that follow; t83 is
        // then free and is reused at once to hold t15 | t31.
        state.t31 = state.t83 ^ state.t31;
        state.t83 = state.t15 | state.t31;
        // t140 can only be overwritten here because its old value was already consumed in the t83
        // step above; moving this line up would feed t63 | t31 into that step instead.
        state.t140 = state.t63 | state.t31;
        // t81 now holds t31 & t63 and keeps it only until it is reassigned a few lines down; t18
        // and the rebuilt t140 both read this value, not the t81 read at the top.
        state.t81 = state.t31 & state.t63;
        state.t18 = state.t39 & state.t81;
        state.t155 = state.t63 ^ state.t31;
        state.t153 = state.t39 & ~state.t155;
        state.t153 = state.t140 ^ state.t153;
        // With b = t155, the two steps compute b ^ (t39 & b), which reduces to b & ~t39; for
        // t155=1 and t39=1 the AND gives 1 and 1 ^ 1 = 0.
        state.t48 = state.t39 & state.t155;
        state.t48 = state.t155 ^ state.t48;
        state.t160 = state.t39 & ~state.t155;
        state.t95 = state.t155 ^ state.t39;
        state.t58 = state.t39 & ~state.t31;
        state.t178 = state.t39 & state.t31;
        state.t178 = state.t140 ^ state.t178;
        // t140 is reused a second time; the t178 step just above must run first because it needs
        // t140 to still hold t63 | t31.
        state.t140 = state.t39 & state.t31;
        state.t140 = state.t81 ^ state.t140;
        // t81 becomes t31 & t15, the AND of the same pair whose OR now sits in t83; both are read
        // again much later, when t83 and t81 are joined with the t23 products.
        state.t81 = state.t31 & state.t15;
        // t179 = t63 & ~t31 marks lanes where t63 is set and t31 is clear; it feeds t180, t181 and
        // t182 before it is itself rebuilt as t39 & ~t179.
        state.t179 = state.t63 & ~state.t31;
        state.t180 = state.t39 & ~state.t179;
        state.t181 = state.t179 | state.t31;
        state.t182 = state.t39 & state.t181;
        state.t182 = state.t179 ^ state.t182;
        // t147 absorbs t181 while t181 still holds t179 | t31; the next line replaces t181, so
        // this XOR has to come first.
        state.t147 = state.t181 ^ state.t147;
        state.t181 = state.t39 & state.t181;
        state.t181 = state.t155 ^ state.t181;
        state.t179 = state.t39 & ~state.t179;
        state.t155 = state.t39 & state.t31;
        state.t155 = state.t63 ^ state.t155;
        state.t183 = state.t39 & ~state.t31;
        // Since t184 = t31 & ~t63, the next line gives t185 = t31 & ~(t31 & ~t63), which
        // simplifies to t31 & t63; for t31=1 and t63=0, t184 is 1 and t185 is 0.
        state.t184 = state.t31 & ~state.t63;
        state.t185 = state.t31 & ~state.t184;
        state.t180 = state.t185 ^ state.t180;
        // t85 takes t185 while it still equals t31 & t63; t185 is reused at once for a different
        // product.
        state.t85 = state.t185 ^ state.t85;
        state.t185 = state.t39 & ~state.t184;
        state.t185 = state.t184 ^ state.t185;
        state.t183 = state.t184 ^ state.t183;
        state.t186 = state.t39 & ~state.t184;
        state.t186 = state.t31 ^ state.t186;
        state.t187 = state.t184 ^ state.t39;
        // The gates now move to a second group of wires: t145 is refreshed with t24 and then
        // shared by the t188, t120 and t25 chains below.
        state.t145 = state.t24 ^ state.t145;
        state.t188 = state.t145 & state.t149;
        state.t188 = state.t62 ^ state.t188;
        state.t188 = state.t40 & ~state.t188;
        state.t188 = state.t170 ^ state.t188;
        // The finished t188 goes into t107 and that into t37, so t37 carries every term of the
        // t188 chain; t37 is paired with t7 once t7 is ready.
        state.t107 = state.t188 ^ state.t107;
        state.t37 = state.t107 ^ state.t37;
        state.t120 = state.t145 ^ state.t120;
        state.t120 = state.t40 & ~state.t120;
        state.t120 = state.t77 ^ state.t120;
        // Clearing every lane where t32 is set before the XOR with t103 means that in those lanes
        // t89 receives t103 alone.
        state.t120 = state.t120 & ~state.t32;
        state.t25 = state.t145 ^ state.t25;
        state.t103 = state.t25 ^ state.t103;
        state.t120 = state.t103 ^ state.t120;
        state.t89 = state.t120 ^ state.t89;
        // t0 is cleared wherever t129 is set and passed through t169 and t109 into t42; t0 is not
        // written again until the t44 group, so the reads for t19 and t71 see this masked value.
        state.t0 = state.t0 & ~state.t129;
        state.t169 = state.t0 ^ state.t169;
        state.t109 = state.t169 ^ state.t109;
        state.t109 = state.t75 & ~state.t109;
        state.t109 = state.t16 ^ state.t109;
        // t42 receives the t109 result; every product below takes the updated t42, and t109 is
        // reused at once to hold t152 ^ t42.
        state.t42 = state.t109 ^ state.t42;
        state.t109 = state.t152 ^ state.t42;
        // Each of the following pairs forms t42 & x or t42 & ~x, mixes in one more wire, shapes
        // the result with t26 and in several cases finally ORs it with t124.
        state.t80 = state.t42 & ~state.t80;
        state.t141 = state.t42 & state.t141;
        state.t141 = state.t151 ^ state.t141;
        state.t141 = state.t26 & ~state.t141;
        state.t151 = state.t42 & ~state.t34;
        state.t151 = state.t13 ^ state.t151;
        state.t151 = state.t26 & state.t151;
        state.t13 = state.t42 & state.t50;
        state.t13 = state.t59 ^ state.t13;
        state.t144 = state.t42 & state.t144;
        state.t144 = state.t26 & state.t144;
        state.t144 = state.t80 ^ state.t144;
        // OR-ing with t124 sets the term to one in every lane where t124 is set, whatever the t26
        // and t80 branch produced.
        state.t144 = state.t124 | state.t144;
        state.t78 = state.t42 & state.t78;
        state.t78 = state.t138 ^ state.t78;
        state.t27 = state.t42 & state.t27;
        state.t27 = state.t26 & ~state.t27;
        state.t165 = state.t42 & ~state.t165;
        state.t165 = state.t152 ^ state.t165;
        state.t165 = state.t26 & ~state.t165;
        state.t165 = state.t78 ^ state.t165;
        state.t165 = state.t124 | state.t165;
        state.t52 = state.t42 & ~state.t52;
        state.t52 = state.t137 ^ state.t52;
        state.t141 = state.t52 ^ state.t141;
        state.t165 = state.t141 ^ state.t165;
        // The accumulated t165 goes into t7; the next lines derive t7 & ~t37, t7 | t37, that OR
        // minus t37 (which again equals t7 & ~t37), t7 & t37 and t37 & ~t7.
        state.t7 = state.t165 ^ state.t7;
        // t81 is masked here while it still holds t31 & t15 from the first block.
        state.t81 = state.t7 & ~state.t81;
        state.t165 = state.t7 & ~state.t37;
        state.t141 = state.t37 | state.t7;
        state.t52 = state.t141 & ~state.t37;
        state.t137 = state.t7 & state.t37;
        state.t78 = state.t37 & ~state.t7;
        state.t79 = state.t42 & state.t79;
        state.t79 = state.t106 ^ state.t79;
        state.t151 = state.t79 ^ state.t151;
        state.t151 = state.t124 | state.t151;
        state.t110 = state.t42 & ~state.t110;
        state.t110 = state.t116 ^ state.t110;
        state.t110 = state.t26 & state.t110;
        state.t110 = state.t13 ^ state.t110;
        state.t151 = state.t110 ^ state.t151;
        state.t47 = state.t151 ^ state.t47;
        // t85 is masked by t47 right after t47 is updated, using the t85 that absorbed t31 & t63
        // in the first block.
        state.t85 = state.t47 & ~state.t85;
        state.t166 = state.t42 & state.t166;
        state.t166 = state.t35 ^ state.t166;
        state.t166 = state.t26 & state.t166;
        state.t166 = state.t109 ^ state.t166;
        state.t142 = state.t42 & ~state.t142;
        state.t142 = state.t118 ^ state.t142;
        state.t73 = state.t42 & ~state.t73;
        state.t73 = state.t69 ^ state.t73;
        state.t73 = state.t26 & ~state.t73;
        state.t73 = state.t142 ^ state.t73;
        state.t73 = state.t73 & ~state.t124;
        state.t73 = state.t166 ^ state.t73;
        // t161 is updated and t73 is reused at once for t161 | t134, the value read again when t73
        // is rebuilt in the t147 chain further down.
        state.t161 = state.t73 ^ state.t161;
        state.t73 = state.t161 | state.t134;
        // t3 first drops the lanes where t42 is set, and the chain ends by reaching t21 through
        // t27 and t144.
        state.t3 = state.t3 & ~state.t42;
        state.t3 = state.t138 ^ state.t3;
        state.t27 = state.t3 ^ state.t27;
        state.t144 = state.t27 ^ state.t144;
        state.t21 = state.t144 ^ state.t21;
        state.t19 = state.t19 & ~state.t0;
        state.t19 = state.t117 & ~state.t19;
        state.t19 = state.t131 ^ state.t19;
        state.t128 = state.t19 ^ state.t128;
        // t38 is updated here and becomes the most heavily used input of the gates that follow;
        // every product naming t38 sees this new value until t38 is written again near the end.
        state.t38 = state.t128 ^ state.t38;
        // t128 and t19 form a small pipeline: t128 = t43 ^ (t38 & ~t66), t19 keeps it minus t54,
        // and t128 is then widened by t54; t19 must read t128 before that OR.
        state.t128 = state.t38 & ~state.t66;
        state.t128 = state.t43 ^ state.t128;
        state.t19 = state.t128 & ~state.t54;
        state.t128 = state.t54 | state.t128;
        state.t131 = state.t157 ^ state.t38;
        state.t144 = state.t131 & ~state.t54;
        state.t111 = state.t131 ^ state.t111;
        state.t27 = state.t125 ^ state.t38;
        state.t27 = state.t27 & ~state.t54;
        state.t3 = state.t38 & state.t164;
        state.t3 = state.t43 ^ state.t3;
        // The step x = x | t38 followed by x = y ^ x recurs for t88, t90, t150 and t57: the wire
        // is set to ones where t38 is set and then joined with a partner wire.
        state.t88 = state.t88 | state.t38;
        state.t88 = state.t17 ^ state.t88;
        state.t143 = state.t38 | state.t143;
        state.t143 = state.t104 ^ state.t143;
        state.t143 = state.t132 | state.t143;
        // t104 holds t57 ^ t38 only to feed t100 and is overwritten on the very next step after
        // that.
        state.t104 = state.t57 ^ state.t38;
        state.t100 = state.t104 ^ state.t100;
        state.t104 = state.t38 & ~state.t164;
        state.t104 = state.t157 ^ state.t104;
        state.t90 = state.t90 | state.t38;
        state.t90 = state.t96 ^ state.t90;
        // t17 is taken over here, after its previous value was consumed as the partner of t88 a
        // few lines up.
        state.t17 = state.t68 | state.t38;
        state.t17 = state.t132 | state.t17;
        state.t138 = state.t38 & state.t43;
        state.t166 = state.t138 & ~state.t54;
        // t30 ^ (t38 & t30) reduces to t30 & ~t38; for t30=1 and t38=1 the result is 1 ^ 1 = 0,
        // and for t30=1 and t38=0 it stays 1.
        state.t142 = state.t38 & state.t30;
        state.t142 = state.t30 ^ state.t142;
        state.t144 = state.t142 ^ state.t144;
        state.t142 = state.t38 & ~state.t91;
        state.t142 = state.t43 ^ state.t142;
        state.t19 = state.t142 ^ state.t19;
        state.t19 = state.t76 | state.t19;
        state.t146 = state.t38 & state.t146;
        state.t146 = state.t126 ^ state.t146;
        // This chain computes t100 ^ (t56 & ~(t113 ^ ((t92 ^ (t133 & ~t38)) & ~t132))) and passes
        // it into t112; t100 must still hold the term that contains t57 ^ t38, so it is rebuilt
        // only afterwards.
        state.t142 = state.t133 & ~state.t38;
        state.t142 = state.t92 ^ state.t142;
        state.t142 = state.t142 & ~state.t132;
        state.t142 = state.t113 ^ state.t142;
        state.t142 = state.t56 & ~state.t142;
        state.t142 = state.t100 ^ state.t142;
        state.t112 = state.t142 ^ state.t112;
        state.t142 = state.t38 & state.t30;
        state.t142 = state.t142 & ~state.t54;
        // The rebuilt t100 alternates AND-NOT masks by t54 and t76 with XORs, and the final OR
        // with t46 sets every lane where t46 is 1.
        state.t100 = state.t38 & ~state.t30;
        state.t100 = state.t43 ^ state.t100;
        state.t100 = state.t100 & ~state.t54;
        state.t100 = state.t104 ^ state.t100;
        state.t100 = state.t100 & ~state.t76;
        state.t100 = state.t3 ^ state.t100;
        state.t100 = state.t46 | state.t100;
        state.t3 = state.t38 & state.t126;
        state.t17 = state.t3 ^ state.t17;
        state.t17 = state.t56 & state.t17;
        // t3 becomes t139 ^ (t38 & ~t164); t104, t142 and later t125 all read it before t3 is
        // replaced in the t61 block.
        state.t3 = state.t38 & ~state.t164;
        state.t3 = state.t139 ^ state.t3;
        state.t104 = state.t54 | state.t3;
        state.t142 = state.t3 ^ state.t142;
        state.t150 = state.t150 | state.t38;
        state.t150 = state.t87 ^ state.t150;
        state.t150 = state.t150 & ~state.t132;
        state.t150 = state.t88 ^ state.t150;
        // t88 is rebuilt as t139 ^ (t38 & t164), the counterpart of the t3 value just above with
        // the t164 mask flipped; its previous value was already consumed by t150.
        state.t88 = state.t38 & state.t164;
        state.t88 = state.t139 ^ state.t88;
        state.t27 = state.t88 ^ state.t27;
        state.t27 = state.t76 | state.t27;
        state.t27 = state.t144 ^ state.t27;
        state.t27 = state.t27 | state.t46;
        state.t144 = state.t38 & state.t157;
        state.t144 = state.t139 ^ state.t144;
        state.t65 = state.t38 & state.t65;
        state.t65 = state.t70 ^ state.t65;
        state.t143 = state.t65 ^ state.t143;
        // t65 gives its first result to t143 and is then reused for t157 ^ (t38 & ~t139), which
        // feeds t148 and t166.
        state.t65 = state.t38 & ~state.t139;
        state.t65 = state.t157 ^ state.t65;
        state.t148 = state.t65 ^ state.t148;
        state.t166 = state.t65 ^ state.t166;
        state.t166 = state.t166 & ~state.t76;
        state.t57 = state.t57 | state.t38;
        state.t57 = state.t70 ^ state.t57;
        state.t57 = state.t132 | state.t57;
        state.t57 = state.t90 ^ state.t57;
        state.t57 = state.t56 & state.t57;
        state.t57 = state.t143 ^ state.t57;
        state.t51 = state.t57 ^ state.t51;
        // t57 becomes t91 ^ (t38 & t30), and t91 is then rebuilt as t54 & ~t57, so its previous
        // value survives only inside t57.
        state.t57 = state.t38 & state.t30;
        state.t57 = state.t91 ^ state.t57;
        state.t91 = state.t54 & ~state.t57;
        state.t91 = state.t65 ^ state.t91;
        state.t91 = state.t91 & ~state.t76;
        state.t91 = state.t142 ^ state.t91;
        state.t91 = state.t46 | state.t91;
        // t57 is widened by t54 and carried through t138, t76, t148 and t46; it reaches t129 only
        // after t166 is added in a later block.
        state.t57 = state.t54 | state.t57;
        state.t57 = state.t138 ^ state.t57;
        state.t57 = state.t76 | state.t57;
        state.t57 = state.t148 ^ state.t57;
        state.t57 = state.t57 & ~state.t46;
        state.t148 = state.t38 & ~state.t66;
        state.t148 = state.t54 | state.t148;
        state.t148 = state.t144 ^ state.t148;
        state.t19 = state.t148 ^ state.t19;
        state.t100 = state.t19 ^ state.t100;
        // t9 receives the accumulated t100 chain, and the products of t9, t134 and t63 formed next
        // are read both here and again in the t115 block.
        state.t9 = state.t100 ^ state.t9;
        state.t100 = state.t9 ^ state.t134;
        state.t19 = state.t100 & ~state.t63;
        state.t148 = state.t134 & ~state.t9;
        state.t144 = state.t148 & state.t63;
        // t138 repeats t134 & ~t9 from two lines up; it needs its own wire because t148 and t138
        // are changed separately later.
        state.t138 = state.t134 & ~state.t9;
        // t9 ^ (t134 & t9) reduces to t9 & ~t134; for t9=1 and t134=0 the AND is 0 and the result
        // is 1, while t9=1 and t134=1 give 1 ^ 1 = 0.
        state.t142 = state.t134 & state.t9;
        state.t142 = state.t9 ^ state.t142;
        state.t19 = state.t142 ^ state.t19;
        state.t19 = state.t89 & ~state.t19;
        state.t133 = state.t38 & ~state.t133;
        state.t133 = state.t126 ^ state.t133;
        state.t133 = state.t132 | state.t133;
        state.t133 = state.t146 ^ state.t133;
        state.t133 = state.t56 & ~state.t133;
        state.t133 = state.t150 ^ state.t133;
        // t55 is updated, and the gates that follow combine it with wires prepared in the first
        // block, such as t140, t179, t58, t180, t187, t184, t183, t186, t178 and t18, each then
        // shaped by t47.
        state.t55 = state.t133 ^ state.t55;
        state.t140 = state.t140 & state.t55;
        state.t140 = state.t153 ^ state.t140;
        state.t140 = state.t47 & ~state.t140;
        state.t179 = state.t55 | state.t179;
        state.t179 = state.t153 ^ state.t179;
        state.t85 = state.t179 ^ state.t85;
        state.t58 = state.t58 & ~state.t55;
        state.t58 = state.t147 ^ state.t58;
        state.t58 = state.t47 & state.t58;
        state.t179 = state.t180 & state.t55;
        state.t179 = state.t160 ^ state.t179;
        state.t140 = state.t179 ^ state.t140;
        state.t140 = state.t89 & ~state.t140;
        state.t140 = state.t85 ^ state.t140;
        // t86 receives t85 ^ (t89 & ~x), so in every lane where t89 is clear it takes t85 alone.
        state.t86 = state.t140 ^ state.t86;
        state.t140 = state.t55 & state.t147;
        state.t140 = state.t63 ^ state.t140;
        state.t187 = state.t55 & ~state.t187;
        state.t187 = state.t8 ^ state.t187;
        state.t187 = state.t47 & ~state.t187;
        state.t184 = state.t184 & state.t55;
        state.t184 = state.t182 ^ state.t184;
        state.t184 = state.t47 & ~state.t184;
        state.t184 = state.t140 ^ state.t184;
        state.t140 = state.t183 & state.t55;
        state.t140 = state.t185 ^ state.t140;
        state.t140 = state.t47 & state.t140;
        state.t185 = state.t55 | state.t63;
        state.t185 = state.t95 ^ state.t185;
        state.t182 = state.t55 & ~state.t95;
        state.t182 = state.t155 ^ state.t182;
        state.t182 = state.t47 & state.t182;
        state.t182 = state.t185 ^ state.t182;
        state.t186 = state.t186 & ~state.t55;
        state.t186 = state.t147 ^ state.t186;
        state.t180 = state.t55 & ~state.t180;
        state.t180 = state.t63 ^ state.t180;
        state.t187 = state.t180 ^ state.t187;
        state.t187 = state.t89 & ~state.t187;
        state.t187 = state.t182 ^ state.t187;
        // t187 ends with t56 added, and from here on it pairs with t22 and t14 to form the masks
        // used in the later part of the method.
        state.t187 = state.t187 ^ state.t56;
        state.t178 = state.t55 & ~state.t178;
        state.t178 = state.t95 ^ state.t178;
        state.t58 = state.t178 ^ state.t58;
        state.t18 = state.t18 & state.t55;
        state.t18 = state.t48 ^ state.t18;
        state.t140 = state.t18 ^ state.t140;
        state.t140 = state.t89 & ~state.t140;
        state.t140 = state.t184 ^ state.t140;
        state.t10 = state.t140 ^ state.t10;
        state.t183 = state.t183 & state.t55;
        state.t183 = state.t181 ^ state.t183;
        state.t183 = state.t47 & ~state.t183;
        state.t183 = state.t186 ^ state.t183;
        state.t183 = state.t89 & state.t183;
        state.t183 = state.t58 ^ state.t183;
        // t124 changes only now, so every earlier OR with t124 used its previous value, while the
        // t74, t148, t64, t68 and t174 steps near the end see the new one.
        state.t124 = state.t183 ^ state.t124;
        state.t96 = state.t38 & ~state.t96;
        state.t96 = state.t68 ^ state.t96;
        state.t96 = state.t96 & ~state.t132;
        state.t68 = state.t38 & ~state.t30;
        state.t68 = state.t139 ^ state.t68;
        state.t68 = state.t68 & state.t54;
        state.t68 = state.t131 ^ state.t68;
        state.t131 = state.t38 & ~state.t164;
        state.t131 = state.t125 ^ state.t131;
        state.t104 = state.t131 ^ state.t104;
        state.t166 = state.t104 ^ state.t166;
        state.t57 = state.t166 ^ state.t57;
        state.t129 = state.t57 ^ state.t129;
        state.t125 = state.t38 & state.t125;
        state.t125 = state.t30 ^ state.t125;
        state.t125 = state.t54 | state.t125;
        state.t125 = state.t3 ^ state.t125;
        state.t125 = state.t125 & ~state.t76;
        state.t125 = state.t68 ^ state.t125;
        state.t91 = state.t125 ^ state.t91;
        // t121 takes the t91 chain, and t91 and t125 are reused at once for products with t121.
        state.t121 = state.t91 ^ state.t121;
        state.t91 = state.t121 | state.t33;
        state.t125 = state.t154 & ~state.t121;
        state.t66 = state.t38 & ~state.t66;
        state.t66 = state.t127 ^ state.t66;
        state.t128 = state.t66 ^ state.t128;
        state.t128 = state.t76 | state.t128;
        state.t128 = state.t111 ^ state.t128;
        state.t27 = state.t128 ^ state.t27;
        // t61 is updated and a dense set of its products with t7, t37, t31 and t15 follows;
        // several, such as t128 = t37 ^ (t61 & t7), are consumed by the t29 block right after.
        state.t61 = state.t27 ^ state.t61;
        state.t27 = state.t61 & ~state.t7;
        state.t128 = state.t61 & state.t7;
        state.t128 = state.t37 ^ state.t128;
        state.t111 = state.t61 & state.t137;
        state.t66 = state.t61 & state.t7;
        state.t66 = state.t141 ^ state.t66;
        state.t127 = state.t31 & ~state.t61;
        state.t68 = state.t61 & ~state.t15;
        state.t3 = state.t61 & state.t78;
        state.t3 = state.t137 ^ state.t3;
        state.t57 = state.t61 & ~state.t7;
        state.t57 = state.t137 ^ state.t57;
        state.t166 = state.t61 & ~state.t37;
        state.t166 = state.t141 ^ state.t166;
        state.t104 = state.t52 ^ state.t61;
        // t131 = t61 | t31, so t139 on the next line reduces to t61 & ~t31: t61=1, t31=0 gives
        // t131=1 and t139=1, while t61=0, t31=1 gives t131=1 and t139=0.
        state.t131 = state.t61 | state.t31;
        state.t139 = state.t131 & ~state.t31;
        state.t183 = state.t15 | state.t131;
        state.t58 = state.t131 & ~state.t15;
        state.t186 = state.t61 & state.t31;
        // With t186 = t61 & t31, t181 = t31 & ~t186 equals t31 & ~t61; t140 and t184 then split it
        // by t15 with AND-NOT and OR.
        state.t181 = state.t31 & ~state.t186;
        state.t140 = state.t181 & ~state.t15;
        state.t184 = state.t15 | state.t181;
        state.t18 = state.t141 ^ state.t61;
        state.t48 = state.t61 & state.t7;
        state.t178 = state.t61 ^ state.t31;
        state.t95 = state.t61 & ~state.t137;
        state.t95 = state.t7 ^ state.t95;
        state.t52 = state.t61 & ~state.t52;
        state.t52 = state.t37 ^ state.t52;
        state.t182 = state.t61 & state.t78;
        state.t182 = state.t7 ^ state.t182;
        state.t180 = state.t61 & ~state.t31;
        state.t180 = state.t180 & ~state.t15;
        state.t147 = state.t61 & state.t165;
        state.t147 = state.t137 ^ state.t147;
        state.t185 = state.t61 & state.t7;
        state.t185 = state.t137 ^ state.t185;
        state.t137 = state.t38 & ~state.t30;
        state.t137 = state.t113 ^ state.t137;
        state.t96 = state.t137 ^ state.t96;
        state.t17 = state.t96 ^ state.t17;
        // t29 is updated; the gates below mask many of the t61 terms by ~t29 and ~t53, and the t45
        // masks decide which parts reach t2, t159 and t4.
        state.t29 = state.t17 ^ state.t29;
        state.t17 = state.t29 & ~state.t7;
        state.t17 = state.t128 ^ state.t17;
        state.t182 = state.t182 & ~state.t29;
        state.t182 = state.t18 ^ state.t182;
        state.t18 = state.t111 & ~state.t29;
        state.t18 = state.t37 ^ state.t18;
        state.t18 = state.t18 & ~state.t53;
        state.t147 = state.t147 & ~state.t29;
        state.t147 = state.t48 ^ state.t147;
        state.t141 = state.t141 | state.t29;
        state.t141 = state.t66 ^ state.t141;
        state.t141 = state.t141 & ~state.t53;
        state.t66 = state.t185 & ~state.t29;
        state.t66 = state.t78 ^ state.t66;
        state.t66 = state.t66 & ~state.t53;
        // t165 is read here while it still holds t7 & ~t37 from the t7 block; it is replaced a few
        // lines later.
        state.t78 = state.t165 & ~state.t29;
        state.t78 = state.t185 ^ state.t78;
        state.t78 = state.t78 & ~state.t53;
        state.t78 = state.t147 ^ state.t78;
        state.t78 = state.t45 & ~state.t78;
        state.t147 = state.t29 & ~state.t7;
        state.t147 = state.t165 ^ state.t147;
        state.t165 = state.t3 & ~state.t29;
        state.t165 = state.t52 ^ state.t165;
        state.t66 = state.t165 ^ state.t66;
        state.t66 = state.t45 & ~state.t66;
        state.t165 = state.t21 & ~state.t29;
        state.t52 = state.t29 | state.t104;
        state.t52 = state.t52 & ~state.t53;
        state.t166 = state.t166 | state.t29;
        state.t166 = state.t57 ^ state.t166;
        state.t166 = state.t53 | state.t166;
        state.t166 = state.t17 ^ state.t166;
        state.t78 = state.t166 ^ state.t78;
        // t2 absorbs the full t166 and t78 combination; t78 is then rebuilt from t27, which still
        // holds t61 & ~t7.
        state.t2 = state.t78 ^ state.t2;
        state.t78 = state.t29 & state.t27;
        state.t78 = state.t78 & ~state.t53;
        state.t78 = state.t147 ^ state.t78;
        state.t78 = state.t45 & ~state.t78;
        state.t147 = state.t95 & ~state.t29;
        state.t147 = state.t128 ^ state.t147;
        state.t52 = state.t147 ^ state.t52;
        state.t66 = state.t52 ^ state.t66;
        state.t159 = state.t66 ^ state.t159;
        state.t111 = state.t29 & ~state.t111;
        state.t111 = state.t95 ^ state.t111;
        state.t18 = state.t111 ^ state.t18;
        state.t104 = state.t29 & ~state.t104;
        state.t104 = state.t128 ^ state.t104;
        state.t141 = state.t104 ^ state.t141;
        state.t141 = state.t45 & ~state.t141;
        state.t141 = state.t18 ^ state.t141;
        state.t4 = state.t141 ^ state.t4;
        // This is the last read of t27 in its t61 & ~t7 form.
        state.t27 = state.t29 & state.t27;
        state.t27 = state.t3 ^ state.t27;
        state.t27 = state.t53 | state.t27;
        state.t27 = state.t182 ^ state.t27;
        state.t78 = state.t27 ^ state.t78;
        // t22 is updated and the lines that follow build its combinations with t187 (OR, XOR, both
        // AND-NOT directions and AND), which the t14 products pick from.
        state.t22 = state.t78 ^ state.t22;
        state.t78 = state.t187 | state.t22;
        state.t27 = state.t187 ^ state.t22;
        state.t182 = state.t187 & ~state.t22;
        state.t3 = state.t182 | state.t22;
        state.t141 = state.t22 & ~state.t187;
        state.t18 = state.t22 & ~state.t141;
        state.t104 = state.t22 & state.t187;
        // A new group starts from t0, still holding the value masked by t129 early in the method,
        // and runs through t71 and t114 into t102 and then t44.
        state.t71 = state.t0 ^ state.t71;
        state.t114 = state.t71 ^ state.t114;
        state.t114 = state.t117 & ~state.t114;
        state.t114 = state.t94 ^ state.t114;
        state.t102 = state.t114 ^ state.t102;
        state.t44 = state.t102 ^ state.t44;
        // t102 = t44 & ~t132, and t114 and t102 both take it minus t122; the two copies start
        // equal and later change separately, t102 with t94 and t114 with a fresh t102.
        state.t102 = state.t44 & ~state.t132;
        state.t114 = state.t102 & ~state.t122;
        state.t102 = state.t102 & ~state.t122;
        state.t94 = state.t132 | state.t44;
        // t94 ^ (t122 | t94) reduces to t122 & ~t94; with t122=1 and t94=0 the OR gives 1 and the
        // XOR keeps 1, while t94=1 gives 0.
        state.t71 = state.t122 | state.t94;
        state.t71 = state.t94 ^ state.t71;
        state.t82 = state.t71 ^ state.t82;
        state.t82 = state.t36 | state.t82;
        state.t71 = state.t94 & ~state.t132;
        state.t71 = state.t122 | state.t71;
        state.t102 = state.t94 ^ state.t102;
        state.t102 = state.t56 & ~state.t102;
        state.t102 = state.t132 ^ state.t102;
        state.t162 = state.t102 ^ state.t162;
        state.t162 = state.t108 | state.t162;
        state.t102 = state.t132 & ~state.t44;
        state.t99 = state.t102 ^ state.t99;
        state.t99 = state.t56 & state.t99;
        state.t82 = state.t99 ^ state.t82;
        state.t82 = state.t82 & ~state.t108;
        state.t99 = state.t102 & ~state.t122;
        state.t99 = state.t99 & ~state.t56;
        state.t99 = state.t36 | state.t99;
        state.t102 = state.t102 & ~state.t122;
        state.t102 = state.t94 ^ state.t102;
        state.t101 = state.t102 ^ state.t101;
        state.t101 = state.t36 | state.t101;
        // t102 now holds t44 ^ t132, which feeds t0, t114 and t52 and stays unchanged until it is
        // read again when t122 is rebuilt much later.
        state.t102 = state.t44 ^ state.t132;
        state.t0 = state.t122 | state.t102;
        state.t0 = state.t94 ^ state.t0;
        state.t128 = state.t56 & ~state.t0;
        state.t114 = state.t102 ^ state.t114;
        state.t114 = state.t56 | state.t114;
        // t111 = t44 & t132 seeds several terms; those passed to t72, t95 and t163 are OR-ed with
        // t36, which sets them to one wherever t36 is set.
        state.t111 = state.t44 & state.t132;
        state.t72 = state.t111 ^ state.t72;
        state.t72 = state.t36 | state.t72;
        state.t95 = state.t111 & ~state.t122;
        state.t95 = state.t94 ^ state.t95;
        state.t95 = state.t36 | state.t95;
        state.t66 = state.t122 | state.t111;
        state.t66 = state.t111 ^ state.t66;
        state.t163 = state.t66 ^ state.t163;
        state.t163 = state.t36 | state.t163;
        state.t66 = state.t111 & state.t56;
        state.t52 = state.t122 | state.t111;
        state.t52 = state.t102 ^ state.t52;
        state.t66 = state.t52 ^ state.t66;
        state.t99 = state.t66 ^ state.t99;
        state.t66 = state.t132 & ~state.t111;
        state.t52 = state.t122 | state.t66;
        state.t52 = state.t56 & ~state.t52;
        state.t147 = state.t122 | state.t66;
        state.t147 = state.t94 ^ state.t147;
        state.t52 = state.t147 ^ state.t52;
        state.t95 = state.t52 ^ state.t95;
        state.t95 = state.t95 & ~state.t108;
        state.t71 = state.t66 ^ state.t71;
        state.t156 = state.t71 ^ state.t156;
        state.t72 = state.t156 ^ state.t72;
        state.t162 = state.t72 ^ state.t162;
        // t23 receives the whole t162 accumulation; its products with t186, t178, t131, t61 and
        // t139 read wires last written in the t61 block, so that block must stay ahead of this
        // one.
        state.t23 = state.t162 ^ state.t23;
        state.t162 = state.t139 ^ state.t23;
        state.t72 = state.t15 | state.t162;
        state.t156 = state.t162 & state.t15;
        state.t156 = state.t162 ^ state.t156;
        state.t156 = state.t7 & ~state.t156;
        state.t162 = state.t23 & ~state.t186;
        state.t162 = state.t131 ^ state.t162;
        state.t68 = state.t162 ^ state.t68;
        state.t68 = state.t7 & ~state.t68;
        state.t66 = state.t23 & state.t178;
        state.t66 = state.t131 ^ state.t66;
        state.t66 = state.t15 | state.t66;
        state.t52 = state.t23 & ~state.t131;
        state.t52 = state.t127 ^ state.t52;
        state.t72 = state.t52 ^ state.t72;
        state.t72 = state.t7 & ~state.t72;
        state.t52 = state.t23 & state.t61;
        state.t66 = state.t52 ^ state.t66;
        state.t72 = state.t66 ^ state.t72;
        state.t72 = state.t39 & state.t72;
        state.t66 = state.t23 & ~state.t186;
        state.t66 = state.t127 ^ state.t66;
        state.t180 = state.t66 ^ state.t180;
        state.t68 = state.t180 ^ state.t68;
        state.t68 = state.t39 & state.t68;
        state.t180 = state.t23 & state.t61;
        state.t180 = state.t31 ^ state.t180;
        state.t140 = state.t180 ^ state.t140;
        state.t140 = state.t7 & state.t140;
        state.t180 = state.t23 & ~state.t131;
        state.t180 = state.t139 ^ state.t180;
        state.t140 = state.t180 ^ state.t140;
        state.t140 = state.t39 & ~state.t140;
        state.t178 = state.t23 & ~state.t178;
        state.t178 = state.t186 ^ state.t178;
        state.t58 = state.t178 ^ state.t58;
        state.t178 = state.t23 & state.t131;
        state.t178 = state.t181 ^ state.t178;
        state.t184 = state.t178 ^ state.t184;
        state.t184 = state.t7 & state.t184;
        // t83 still holds t15 | t31 from the first block; folding t178 and then t81 into it joins
        // that early term with the t23 products.
        state.t83 = state.t178 ^ state.t83;
        state.t81 = state.t83 ^ state.t81;
        state.t140 = state.t81 ^ state.t140;
        // t140 ends with t122 added while t122 still holds its earlier value; t122 itself is
        // rebuilt only much later.
        state.t140 = state.t140 ^ state.t122;
        state.t81 = state.t23 & state.t61;
        state.t81 = state.t61 ^ state.t81;
        state.t81 = state.t81 & state.t15;
        state.t81 = state.t7 & ~state.t81;
        state.t81 = state.t58 ^ state.t81;
        state.t58 = state.t23 & ~state.t131;
        state.t58 = state.t131 ^ state.t58;
        state.t183 = state.t58 ^ state.t183;
        state.t183 = state.t7 & state.t183;
        state.t183 = state.t39 & ~state.t183;
        state.t183 = state.t81 ^ state.t183;
        state.t32 = state.t183 ^ state.t32;
        // Three wires start with the same t32 & ~t159 value because each is modified differently
        // later: t183 with t172, t58 with t177 and t81 through t24.
        state.t183 = state.t32 & ~state.t159;
        state.t81 = state.t32 & ~state.t159;
        state.t58 = state.t32 & ~state.t159;
        // (t159 | t32) ^ t32 leaves t159 & ~t32; t159=1 and t32=0 gives 1, while t159=1 and t32=1
        // gives 1 ^ 1 = 0.
        state.t131 = state.t159 | state.t32;
        state.t131 = state.t32 ^ state.t131;
        state.t83 = state.t159 | state.t32;
        state.t178 = state.t23 & ~state.t61;
        state.t178 = state.t139 ^ state.t178;
        state.t139 = state.t178 ^ state.t15;
        state.t184 = state.t139 ^ state.t184;
        state.t68 = state.t184 ^ state.t68;
        // t50 is updated and immediately combined with t4 as OR, AND, XOR and both AND-NOT
        // directions; these masks are read by the t74 and t26 steps at the end.
        state.t50 = state.t68 ^ state.t50;
        state.t68 = state.t4 | state.t50;
        state.t184 = state.t50 & state.t4;
        state.t139 = state.t50 ^ state.t4;
        state.t181 = state.t4 & ~state.t50;
        // Since t181 = t4 & ~t50, t186 = t4 & ~t181 equals t4 & t50.
        state.t186 = state.t4 & ~state.t181;
        state.t180 = state.t50 & ~state.t4;
        state.t66 = state.t4 | state.t180;
        // t178 still holds t139 ^ (t23 & ~t61); widened by t15 and joined with t162, t156 and t72,
        // it finally updates t54.
        state.t178 = state.t15 | state.t178;
        state.t178 = state.t162 ^ state.t178;
        state.t156 = state.t178 ^ state.t156;
        state.t72 = state.t156 ^ state.t72;
        state.t54 = state.t72 ^ state.t54;
        // t71 and t111 are widened by t56 before t56 is reused; t163 then reaches t117 through
        // t108 and t99.
        state.t71 = state.t56 | state.t71;
        state.t71 = state.t0 ^ state.t71;
        state.t71 = state.t71 & ~state.t36;
        state.t111 = state.t56 | state.t111;
        state.t163 = state.t111 ^ state.t163;
        state.t163 = state.t108 | state.t163;
        state.t163 = state.t99 ^ state.t163;
        // t117 is updated and acts as the selector for the following block, where most steps AND
        // or OR it with t134, t11, t161 and t129.
        state.t117 = state.t163 ^ state.t117;
        state.t163 = state.t117 & ~state.t134;
        state.t99 = state.t163 & ~state.t11;
        state.t99 = state.t117 ^ state.t99;
        state.t111 = state.t161 | state.t99;
        state.t111 = state.t117 ^ state.t111;
        state.t111 = state.t41 | state.t111;
        state.t56 = state.t163 & ~state.t161;
        state.t0 = state.t163 & ~state.t161;
        // t158 is read and written in one step, its old value inverted under t117 before t1 is
        // mixed in; t1 is then reused for t129 & t158.
        state.t158 = state.t117 & ~state.t158;
        state.t158 = state.t1 ^ state.t158;
        state.t1 = state.t129 & state.t158;
        state.t72 = state.t117 | state.t67;
        state.t72 = state.t72 & ~state.t129;
        state.t72 = state.t158 ^ state.t72;
        state.t158 = state.t134 & ~state.t117;
        state.t156 = state.t158 & ~state.t11;
        state.t178 = state.t156 & ~state.t161;
        state.t156 = state.t161 | state.t156;
        state.t130 = state.t117 | state.t130;
        state.t130 = state.t64 ^ state.t130;
        state.t1 = state.t130 ^ state.t1;
        state.t130 = state.t134 | state.t117;
        state.t162 = state.t11 | state.t130;
        state.t127 = state.t161 | state.t130;
        state.t127 = state.t130 ^ state.t127;
        state.t52 = state.t130 & ~state.t11;
        state.t52 = state.t134 ^ state.t52;
        state.t0 = state.t52 ^ state.t0;
        state.t0 = state.t41 | state.t0;
        state.t52 = state.t130 & ~state.t11;
        state.t147 = state.t130 & ~state.t11;
        state.t94 = state.t130 & ~state.t117;
        state.t166 = state.t11 | state.t94;
        state.t166 = state.t163 ^ state.t166;
        state.t17 = state.t130 & ~state.t11;
        state.t17 = state.t161 | state.t17;
        state.t168 = state.t117 & state.t168;
        state.t168 = state.t129 & ~state.t168;
        state.t57 = state.t134 & state.t117;
        state.t185 = state.t57 & ~state.t11;
        state.t185 = state.t117 ^ state.t185;
        state.t48 = state.t161 | state.t185;
        state.t185 = state.t185 & state.t161;
        state.t185 = state.t117 ^ state.t185;
        state.t185 = state.t41 | state.t185;
        state.t96 = state.t117 & ~state.t57;
        state.t137 = state.t11 | state.t96;
        state.t137 = state.t130 ^ state.t137;
        state.t156 = state.t137 ^ state.t156;
        state.t111 = state.t156 ^ state.t111;
        state.t147 = state.t96 ^ state.t147;
        state.t73 = state.t147 ^ state.t73;
        state.t73 = state.t73 & ~state.t41;
        state.t73 = state.t127 ^ state.t73;
        state.t73 = state.t112 & ~state.t73;
        state.t178 = state.t57 ^ state.t178;
        state.t127 = state.t57 & ~state.t11;
        state.t127 = state.t158 ^ state.t127;
        state.t158 = state.t11 | state.t117;
        state.t158 = state.t130 ^ state.t158;
        state.t158 = state.t161 & ~state.t158;
        state.t158 = state.t117 ^ state.t158;
        state.t158 = state.t158 & ~state.t41;
        // t6 and, further down, t172 drop the lanes where t117 is set and are held until the t119
        // and t173 chains read them.
        state.t6 = state.t6 & ~state.t117;
        state.t74 = state.t117 & state.t74;
        state.t74 = state.t98 ^ state.t74;
        state.t74 = state.t129 & state.t74;
        state.t74 = state.t176 ^ state.t74;
        state.t74 = state.t161 | state.t74;
        state.t74 = state.t1 ^ state.t74;
        // t42 is updated a second time, and t74 and t1 reuse it at once with the t50 and t4 masks;
        // t74 is completed only by the last step of the method.
        state.t42 = state.t74 ^ state.t42;
        state.t74 = state.t42 & ~state.t186;
        state.t74 = state.t50 ^ state.t74;
        state.t74 = state.t124 | state.t74;
        state.t1 = state.t42 & ~state.t180;
        // t176 = t134 ^ t117 feeds t98, t162, t182 and t52, some narrowed by ~t11 and some widened
        // by t161.
        state.t176 = state.t134 ^ state.t117;
        state.t98 = state.t176 & ~state.t11;
        state.t98 = state.t57 ^ state.t98;
        state.t48 = state.t98 ^ state.t48;
        state.t185 = state.t48 ^ state.t185;
        state.t162 = state.t176 ^ state.t162;
        state.t17 = state.t162 ^ state.t17;
        state.t0 = state.t17 ^ state.t0;
        state.t73 = state.t0 ^ state.t73;
        // t14 is updated and paired with the t22 and t187 combinations prepared earlier; t73 =
        // t187 ^ (t14 & t187) reduces to t187 & ~t14.
        state.t14 = state.t73 ^ state.t14;
        state.t73 = state.t14 & state.t187;
        state.t73 = state.t187 ^ state.t73;
        state.t0 = state.t78 ^ state.t14;
        state.t17 = state.t14 & state.t187;
        state.t17 = state.t22 ^ state.t17;
        state.t162 = state.t14 & state.t141;
        // t187 ^ (t14 & ~t187) reduces to t14 | t187: where t187 is 1 the AND is 0 and the result
        // stays 1, and where t187 is 0 the result is t14.
        state.t48 = state.t14 & ~state.t187;
        state.t48 = state.t187 ^ state.t48;
        state.t98 = state.t14 & state.t22;
        state.t98 = state.t141 ^ state.t98;
        state.t57 = state.t14 & state.t182;
        state.t57 = state.t3 ^ state.t57;
        state.t3 = state.t14 & state.t3;
        state.t3 = state.t104 ^ state.t3;
        state.t130 = state.t14 & ~state.t27;
        state.t130 = state.t141 ^ state.t130;
        state.t147 = state.t14 & ~state.t187;
        state.t147 = state.t22 ^ state.t147;
        state.t96 = state.t14 & ~state.t187;
        state.t96 = state.t182 ^ state.t96;
        state.t156 = state.t14 & state.t27;
        state.t156 = state.t27 ^ state.t156;
        state.t137 = state.t14 & ~state.t78;
        state.t137 = state.t104 ^ state.t137;
        state.t104 = state.t14 & state.t187;
        state.t104 = state.t182 ^ state.t104;
        state.t182 = state.t176 & ~state.t11;
        state.t182 = state.t163 ^ state.t182;
        state.t56 = state.t182 ^ state.t56;
        state.t56 = state.t56 & ~state.t41;
        state.t56 = state.t112 & ~state.t56;
        state.t182 = state.t161 | state.t176;
        state.t182 = state.t99 ^ state.t182;
        state.t182 = state.t182 & ~state.t41;
        state.t182 = state.t178 ^ state.t182;
        state.t182 = state.t112 & state.t182;
        state.t182 = state.t111 ^ state.t182;
        // t105 and then t36 receive the t182 and t56 chains; both use t112 as a final mask, so
        // t112 must already hold the value set in the t38 block.
        state.t105 = state.t182 ^ state.t105;
        state.t52 = state.t176 ^ state.t52;
        state.t52 = state.t161 | state.t52;
        state.t52 = state.t166 ^ state.t52;
        state.t158 = state.t52 ^ state.t158;
        state.t56 = state.t158 ^ state.t56;
        state.t36 = state.t56 ^ state.t36;
        state.t172 = state.t172 & ~state.t117;
        state.t93 = state.t117 & state.t93;
        state.t93 = state.t129 & state.t93;
        state.t119 = state.t117 & ~state.t119;
        state.t119 = state.t177 ^ state.t119;
        state.t119 = state.t129 & state.t119;
        state.t119 = state.t6 ^ state.t119;
        state.t119 = state.t161 | state.t119;
        state.t173 = state.t117 & state.t173;
        state.t173 = state.t97 ^ state.t173;
        state.t173 = state.t129 & state.t173;
        state.t173 = state.t172 ^ state.t173;
        state.t173 = state.t161 | state.t173;
        state.t173 = state.t72 ^ state.t173;
        // t38 takes the t173 chain only after all of its earlier reads, so none of the gates above
        // are affected by this write.
        state.t38 = state.t173 ^ state.t38;
        state.t173 = state.t161 | state.t117;
        state.t173 = state.t127 ^ state.t173;
        state.t173 = state.t41 | state.t173;
        state.t174 = state.t117 & ~state.t174;
        state.t174 = state.t60 ^ state.t174;
        state.t60 = state.t11 | state.t117;
        state.t60 = state.t161 | state.t60;
        state.t60 = state.t94 ^ state.t60;
        state.t173 = state.t60 ^ state.t173;
        state.t173 = state.t112 & ~state.t173;
        state.t173 = state.t185 ^ state.t173;
        // t76 is updated, and the lines that follow build its combinations with t32 and t159
        // before t24 is finished.
        state.t76 = state.t173 ^ state.t76;
        state.t173 = state.t32 | state.t76;
        state.t185 = state.t159 | state.t173;
        state.t173 = state.t159 | state.t173;
        state.t173 = state.t76 ^ state.t173;
        state.t60 = state.t76 ^ state.t32;
        state.t94 = state.t159 | state.t60;
        state.t127 = state.t60 & ~state.t159;
        state.t72 = state.t60 ^ state.t159;
        state.t172 = state.t32 & ~state.t76;
        state.t97 = state.t32 & ~state.t172;
        state.t97 = state.t159 | state.t97;
        state.t97 = state.t172 ^ state.t97;
        state.t183 = state.t172 ^ state.t183;
        state.t127 = state.t172 ^ state.t127;
        state.t6 = state.t76 & state.t32;
        state.t6 = state.t6 ^ state.t159;
        state.t177 = state.t76 & ~state.t32;
        state.t56 = state.t32 | state.t177;
        state.t94 = state.t56 ^ state.t94;
        state.t56 = state.t56 & ~state.t159;
        state.t56 = state.t76 ^ state.t56;
        state.t158 = state.t159 | state.t177;
        state.t158 = state.t60 ^ state.t158;
        state.t60 = state.t177 & ~state.t159;
        state.t58 = state.t177 ^ state.t58;
        state.t171 = state.t117 & ~state.t171;
        state.t171 = state.t154 ^ state.t171;
        state.t171 = state.t129 & ~state.t171;
        state.t171 = state.t174 ^ state.t171;
        state.t119 = state.t171 ^ state.t119;
        // t24 receives the t119 chain; from here terms of the form t86 & ~x are zero wherever t86
        // is clear, so t86 decides which lanes each term can reach.
        state.t24 = state.t119 ^ state.t24;
        state.t173 = state.t173 & ~state.t24;
        state.t173 = state.t72 ^ state.t173;
        state.t119 = state.t131 & state.t24;
        state.t119 = state.t83 ^ state.t119;
        state.t119 = state.t86 & ~state.t119;
        state.t56 = state.t24 | state.t56;
        state.t81 = state.t24 & ~state.t81;
        state.t81 = state.t94 ^ state.t81;
        state.t131 = state.t131 & state.t24;
        state.t131 = state.t185 ^ state.t131;
        state.t119 = state.t131 ^ state.t119;
        state.t131 = state.t172 & ~state.t24;
        state.t131 = state.t172 ^ state.t131;
        state.t131 = state.t86 & ~state.t131;
        state.t131 = state.t81 ^ state.t131;
        state.t158 = state.t24 & ~state.t158;
        state.t158 = state.t72 ^ state.t158;
        state.t83 = state.t24 & ~state.t83;
        state.t83 = state.t127 ^ state.t83;
        state.t83 = state.t86 & ~state.t83;
        state.t83 = state.t56 ^ state.t83;
        state.t172 = state.t24 & ~state.t172;
        state.t172 = state.t76 ^ state.t172;
        state.t172 = state.t86 & ~state.t172;
        state.t172 = state.t173 ^ state.t172;
        state.t97 = state.t97 ^ state.t24;
        state.t173 = state.t24 & ~state.t6;
        state.t173 = state.t76 ^ state.t173;
        state.t173 = state.t173 & state.t86;
        state.t173 = state.t97 ^ state.t173;
        state.t6 = state.t24 | state.t6;
        state.t6 = state.t72 ^ state.t6;
        state.t6 = state.t86 & ~state.t6;
        state.t72 = state.t32 | state.t24;
        state.t58 = state.t58 & state.t24;
        state.t58 = state.t183 ^ state.t58;
        state.t58 = state.t86 & ~state.t58;
        state.t58 = state.t158 ^ state.t58;
        state.t158 = state.t24 & ~state.t32;
        state.t60 = state.t60 & state.t24;
        state.t60 = state.t32 ^ state.t60;
        state.t6 = state.t60 ^ state.t6;
        state.t60 = state.t24 & ~state.t32;
        // t93 gathers the t175 term masked by ~t161, then t168, and finally t44, which is read
        // here before the t115 block reassigns it.
        state.t175 = state.t117 & state.t175;
        state.t175 = state.t136 ^ state.t175;
        state.t93 = state.t175 ^ state.t93;
        state.t93 = state.t93 & ~state.t161;
        state.t64 = state.t117 & ~state.t64;
        state.t64 = state.t167 ^ state.t64;
        state.t168 = state.t64 ^ state.t168;
        state.t93 = state.t168 ^ state.t93;
        state.t93 = state.t93 ^ state.t44;
        // t122 is rebuilt as t102 ^ (t44 & ~t122), with t102 still equal to t44 ^ t132 from the
        // t44 group.
        state.t122 = state.t44 & ~state.t122;
        state.t122 = state.t102 ^ state.t122;
        state.t114 = state.t122 ^ state.t114;
        state.t71 = state.t114 ^ state.t71;
        state.t95 = state.t71 ^ state.t95;
        // t115 is updated and, together with t9, t134 and t63, drives the block that ends in t30
        // and t40.
        state.t115 = state.t95 ^ state.t115;
        state.t95 = state.t9 & ~state.t115;
        state.t71 = state.t134 & state.t95;
        state.t114 = state.t115 & state.t9;
        state.t102 = state.t134 & state.t114;
        state.t102 = state.t95 ^ state.t102;
        state.t102 = state.t63 | state.t102;
        state.t95 = state.t9 | state.t115;
        state.t95 = state.t134 & ~state.t95;
        state.t95 = state.t95 & state.t63;
        state.t95 = state.t100 ^ state.t95;
        state.t100 = state.t115 & ~state.t9;
        state.t44 = state.t134 & state.t100;
        state.t44 = state.t100 ^ state.t44;
        state.t44 = state.t44 & state.t63;
        state.t71 = state.t100 ^ state.t71;
        state.t168 = state.t63 | state.t71;
        state.t71 = state.t71 & state.t63;
        state.t100 = state.t9 | state.t100;
        state.t64 = state.t134 & state.t100;
        state.t64 = state.t114 ^ state.t64;
        state.t71 = state.t64 ^ state.t71;
        state.t100 = state.t100 ^ state.t134;
        state.t100 = state.t63 & state.t100;
        state.t100 = state.t142 ^ state.t100;
        state.t100 = state.t89 & ~state.t100;
        state.t142 = state.t115 & ~state.t63;
        state.t142 = state.t148 ^ state.t142;
        state.t142 = state.t89 & ~state.t142;
        state.t142 = state.t71 ^ state.t142;
        // t142 is cleared where t112 is set before it joins t95, whereas the matching t148 term
        // further down is OR-ed with t112.
        state.t142 = state.t142 & ~state.t112;
        state.t71 = state.t115 ^ state.t9;
        state.t144 = state.t71 ^ state.t144;
        state.t144 = state.t89 & state.t144;
        state.t144 = state.t95 ^ state.t144;
        state.t95 = state.t134 & ~state.t71;
        state.t95 = state.t9 ^ state.t95;
        state.t148 = state.t63 | state.t95;
        state.t95 = state.t63 | state.t95;
        state.t64 = state.t134 & ~state.t71;
        state.t64 = state.t115 ^ state.t64;
        state.t95 = state.t64 ^ state.t95;
        state.t95 = state.t89 & ~state.t95;
        state.t95 = state.t168 ^ state.t95;
        state.t95 = state.t95 & ~state.t112;
        state.t168 = state.t134 & ~state.t71;
        state.t168 = state.t63 | state.t168;
        state.t114 = state.t134 & ~state.t115;
        state.t114 = state.t71 ^ state.t114;
        state.t114 = state.t114 ^ state.t63;
        state.t138 = state.t115 ^ state.t138;
        state.t102 = state.t138 ^ state.t102;
        state.t19 = state.t102 ^ state.t19;
        state.t95 = state.t19 ^ state.t95;
        // t30 is updated, and t17 is masked by it at once while t17 still holds the value from the
        // t14 products.
        state.t30 = state.t95 ^ state.t30;
        state.t17 = state.t17 & ~state.t30;
        state.t95 = state.t89 & state.t138;
        state.t95 = state.t114 ^ state.t95;
        state.t142 = state.t95 ^ state.t142;
        // t40 is updated and immediately combined with t24 and t32 in a series of masks.
        state.t40 = state.t142 ^ state.t40;
        state.t142 = state.t40 ^ state.t24;
        state.t95 = state.t32 | state.t40;
        state.t95 = state.t142 ^ state.t95;
        state.t114 = state.t40 & ~state.t24;
        state.t19 = state.t114 & ~state.t32;
        state.t102 = state.t114 & ~state.t32;
        state.t167 = state.t24 | state.t114;
        state.t175 = state.t167 & ~state.t32;
        state.t136 = state.t167 & ~state.t32;
        state.t136 = state.t24 ^ state.t136;
        state.t60 = state.t114 ^ state.t60;
        state.t183 = state.t114 & ~state.t32;
        state.t183 = state.t24 ^ state.t183;
        state.t97 = state.t40 | state.t24;
        state.t72 = state.t97 ^ state.t72;
        state.t97 = state.t40 & ~state.t32;
        state.t56 = state.t24 & ~state.t40;
        state.t102 = state.t56 ^ state.t102;
        state.t127 = state.t24 & ~state.t56;
        state.t175 = state.t127 ^ state.t175;
        state.t81 = state.t32 | state.t127;
        state.t81 = state.t56 ^ state.t81;
        state.t185 = state.t56 & ~state.t32;
        state.t185 = state.t167 ^ state.t185;
        state.t167 = state.t56 ^ state.t32;
        state.t94 = state.t40 & ~state.t32;
        state.t94 = state.t40 ^ state.t94;
        state.t171 = state.t40 & state.t24;
        state.t171 = state.t171 & ~state.t32;
        state.t171 = state.t127 ^ state.t171;
        state.t148 = state.t138 ^ state.t148;
        state.t148 = state.t89 & state.t148;
        state.t168 = state.t138 ^ state.t168;
        state.t148 = state.t168 ^ state.t148;
        state.t148 = state.t148 | state.t112;
        state.t148 = state.t144 ^ state.t148;
        // t12 takes the combined t148 chain, and t148 is reused for the terms that lead to t26.
        state.t12 = state.t148 ^ state.t12;
        state.t148 = state.t134 & state.t115;
        state.t148 = state.t71 ^ state.t148;
        state.t71 = state.t63 & state.t148;
        state.t71 = state.t138 ^ state.t71;
        state.t100 = state.t71 ^ state.t100;
        state.t148 = state.t63 & ~state.t148;
        state.t148 = state.t64 ^ state.t148;
        state.t148 = state.t89 & state.t148;
        state.t148 = state.t44 ^ state.t148;
        state.t148 = state.t112 | state.t148;
        state.t148 = state.t100 ^ state.t148;
        // t26 is updated and the final gates mix it with t4, t50 and their masks, then narrow by
        // t42 and t124, ending in t74.
        state.t26 = state.t148 ^ state.t26;
        state.t148 = state.t26 & state.t4;
        state.t148 = state.t4 ^ state.t148;
        state.t148 = state.t42 & ~state.t148;
        state.t100 = state.t26 & state.t180;
        state.t100 = state.t4 ^ state.t100;
        // t44 and t100 both get t42 & ~t100 from the same old t100; because t100 reads itself, its
        // assignment has to come second.
        state.t44 = state.t42 & ~state.t100;
        state.t100 = state.t42 & ~state.t100;
        state.t64 = state.t4 ^ state.t26;
        state.t64 = state.t42 & ~state.t64;
        state.t71 = state.t26 & state.t139;
        state.t71 = state.t139 ^ state.t71;
        state.t138 = state.t42 & ~state.t26;
        state.t144 = state.t26 & state.t4;
        state.t144 = state.t186 ^ state.t144;
        state.t144 = state.t42 & ~state.t144;
        state.t168 = state.t26 & ~state.t180;
        state.t168 = state.t181 ^ state.t168;
        state.t138 = state.t168 ^ state.t138;
        state.t148 = state.t168 ^ state.t148;
        state.t148 = state.t148 & ~state.t124;
        state.t168 = state.t26 & ~state.t4;
        state.t168 = state.t181 ^ state.t168;
        state.t168 = state.t42 & state.t168;
        state.t127 = state.t26 & state.t181;
        state.t127 = state.t181 ^ state.t127;
        state.t174 = state.t26 & ~state.t181;
        state.t174 = state.t50 ^ state.t174;
        state.t64 = state.t174 ^ state.t64;
        state.t64 = state.t64 & ~state.t124;
        // t68 still holds t4 | t50, so t26 & ~t68 keeps only lanes where t26 is set and both t4
        // and t50 are clear, e.g. t26=1, t4=0, t50=0 gives 1.
        state.t68 = state.t26 & ~state.t68;
        state.t68 = state.t68 & ~state.t42;
        state.t68 = state.t124 | state.t68;
        state.t68 = state.t138 ^ state.t68;
        state.t138 = state.t26 & state.t50;
        state.t138 = state.t186 ^ state.t138;
        state.t138 = state.t42 & ~state.t138;
        state.t174 = state.t26 & state.t4;
        state.t174 = state.t42 & ~state.t174;
        state.t174 = state.t71 ^ state.t174;
        state.t174 = state.t174 & ~state.t124;
        // The last three steps fold t4 ^ (t26 & ~t181) into t1, which still holds t42 & ~t180, and
        // then t1 into t74, completing the value begun after the second t42 update.
        state.t177 = state.t26 & ~state.t181;
        state.t177 = state.t4 ^ state.t177;
        state.t1 = state.t177 ^ state.t1;
        state.t74 = state.t1 ^ state.t74;
    }
}
